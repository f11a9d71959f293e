/*
 * Shows collection folders as rows with a single text label holding the folder name. A tap opens
 * UserCollectionActivity for that folder, passing its id and name as extras under folderId and
 * folderName. The Context given to the constructor starts that activity, and the list passed to
 * setFolders is read on every count, bind and tap.
 */
package app.expert.list;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.UserInfoPage.UserCollectionPage.Activity.UserCollectionActivity;
import com.landemex.android.Utils.GsonBean.CollectionFolderBean;

import java.util.List;

public class CollectionFolderAdapter extends RecyclerView.Adapter<CollectionFolderAdapter.FolderViewHolder> {
    private List<CollectionFolderBean.DataBean> folders;
    private Context context;

    public CollectionFolderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference without calling notifyDataSetChanged, so the caller refreshes the view
     * after swapping lists. It must be set before the RecyclerView first asks for the item count.
     */
    public void setFolders(List<CollectionFolderBean.DataBean> folders) {
        this.folders = folders;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {

        holder.titleView.setText(folders.get(position).getFolderName());
        // The listener looks up the folder at the bound position only when tapped, in whatever
        // list the adapter holds at that moment.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, UserCollectionActivity.class);
            intent.putExtra("folderId", folders.get(position).getUcfid());
            intent.putExtra("folderName", folders.get(position).getFolderName());
            context.startActivity(intent);
        });

    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_main, parent, false);
        return new FolderViewHolder(view);
    }

    static class FolderViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        View itemView;

        FolderViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text_view);
            this.itemView = itemView;
        }
    }
}
