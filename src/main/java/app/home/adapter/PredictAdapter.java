/*
 * Renders suggestion strings as HTML, one TextView per row, for a list widget backed by
 * ArrayAdapter.
 */
package app.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.landemex.android.R;

import java.util.List;

public class PredictAdapter extends ArrayAdapter {

    private int layoutRes;

    public PredictAdapter(@NonNull Context context, int resource, @NonNull List objects) {
        super(context, resource, objects);
        layoutRes = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Items must be Strings; any other type fails the cast.
        String text =  (String) getItem(position);

        // A new view is inflated on each call, and the layout given to the constructor must
        // contain a TextView with id predict.
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        TextView textView = view.findViewById(R.id.predict);
        textView.setText(Html.fromHtml(text));

        return view;
    }
}
