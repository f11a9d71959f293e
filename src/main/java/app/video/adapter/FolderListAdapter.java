/*
 * Shows collection folders in a list, one checkable row per folder, with the folder name as text
 * and the bean's checked flag as the check mark. The list is held by reference. After changing a
 * bean's flag, the caller refreshes the rows with notifyDataSetChanged, or hands in a new list
 * through setFolders.
 */
package app.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.CollectionFolderBean;

import java.util.List;

public class FolderListAdapter extends BaseAdapter {

    private Context context;
    private List<CollectionFolderBean.DataBean> folders;

    public FolderListAdapter(Context context, List<CollectionFolderBean.DataBean> folders) {
        this.folders = folders;
        this.context = context;
    }

    public void setFolders(List<CollectionFolderBean.DataBean> folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    public List<CollectionFolderBean.DataBean> getFolders() {
        return folders;
    }

    @Override
    public int getCount() {
        // folders is used here without a null check, so an empty list, not null, is how to show no
        // folders.
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow rows, not folders, when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        FolderViewHolder holder;
        // A fresh row is inflated once, and its CheckedTextView is cached in a holder stored as
        // the view's tag. A recycled row gets the holder back from the tag and skips the
        // findViewById lookup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_collection_dir, null);
            holder = new FolderViewHolder();
            holder.textView = convertView.findViewById(R.id.checked_text_view);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }
        CollectionFolderBean.DataBean collectionFolder = (CollectionFolderBean.DataBean) getItem(position);
        // Text and check state are both set on every call, so a recycled row never keeps the
        // previous folder's state.
        holder.textView.setText(collectionFolder.getFolderName());
        holder.textView.setChecked(collectionFolder.isChecked());
        return convertView;
    }

    static class FolderViewHolder {
        CheckedTextView textView;
    }
}
