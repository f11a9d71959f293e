/*
 * Shows ShareCard entries as rows with a title, a description and an author. Tapping a row's click
 * area opens OpenWebActivity with the card's url.
 */
package app.hotspot.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.UserInfoPage.Activity.OpenWebActivity;

import app.share.model.ShareCard;

import java.util.List;

/**
 * A raw ArrayAdapter, so every element must be a ShareCard, or the cast in getView throws
 * ClassCastException.
 */
public class OpenListAdapter extends ArrayAdapter {
    private int layoutResource;

    public OpenListAdapter(@NonNull Context context, int layoutRes, @NonNull List objects) {
        super(context, layoutRes, objects);
        layoutResource = layoutRes;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ShareCard opencard = (ShareCard) getItem(position);

        // A fresh view is inflated on every call and convertView is ignored, so no state carries
        // over from another row.
        View view = LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);

        TextView title = (TextView) view.findViewById(R.id.open_title);
        TextView description = (TextView) view.findViewById(R.id.open_description);
        TextView author = (TextView) view.findViewById(R.id.open_author);

        title.setText(opencard.getTitle());
        description.setText(opencard.getDescription());
        author.setText(opencard.getAuthor());

        // The listener captures this call's card, so each row sends its own url under the "url"
        // extra.
        view.findViewById(R.id.expert_click_layout).setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), OpenWebActivity.class);
            intent.putExtra("url", opencard.getUrl());
            getContext().startActivity(intent);
        });

        return view;
    }

}
