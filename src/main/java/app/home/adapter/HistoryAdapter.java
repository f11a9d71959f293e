/*
 * Lists saved search keywords and deletes them one at a time. A delete tap removes the keyword
 * from the adapter and from LocalDataStore, adds it to historyItems and sends that whole queue to
 * the server through DeleteRecordObserver. The observer empties the queue when the reply is
 * accepted. Refreshes after setItems and appendItems are posted to the calling thread's Handler.
 */
package app.home.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.Utility.LocalDataStore;

import app.net.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录适配器
 */
public class HistoryAdapter extends ArrayAdapter {
    private int layoutId;
    /**
     * Queue of keywords deleted locally but not yet confirmed by the server. It is shared with
     * DeleteRecordObserver, which clears it.
     */
    List<String> historyItems = new ArrayList<>();
    private OnDeleteListener deleteListener;

    public HistoryAdapter(@NonNull Context context, int layoutId, @NonNull List items) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
    }

    /**
     * 调用删除接口同步服务器上的搜索记录
     */
    private void syncHistory() {
        DeleteRecordObserver deleteRecordObserver = new DeleteRecordObserver(this);
        ApiClient.getInstance().deleteSearchRecords(deleteRecordObserver, historyItems);
    }

    public void setItems(List items) {
        this.clear();
        this.addAll(items);

        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, normally the main thread.
        new Handler().post(this::notifyDataSetChanged);
    }

    public List<String> getHistoryItems() {
        return historyItems;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        String history = (String) getItem(position);
        View view = LayoutInflater.from(getContext())
                .inflate(layoutId, parent, false);
        TextView historyText = view.findViewById(R.id.history);
        historyText.setText(history);
        View historyDelete = view.findViewById(R.id.button_delete_history);
        // 根据关键词删除
        historyDelete.setOnClickListener(v -> {
            // remove() drops the first equal string, so duplicate keywords go one per tap. The
            // position passed on is the one captured when this row was bound.
            remove(history);
            historyItems.add(history);
            LocalDataStore.getInstance().deleteSearchHistory(history);
            syncHistory();
            if (deleteListener != null) {
                // The listener hears of the delete only after the local removal and the server
                // call have been started.
                deleteListener.onDelete(position);
            }
        });

        return view;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public void clearHistory() {
        this.clear();
        // Nothing is sent to the server here, and keywords already queued in historyItems stay as
        // they are.
        LocalDataStore.getInstance().clearSearchHistory();
    }

    public void appendItems(List items) {
        this.addAll(items);
        new Handler().post(this::notifyDataSetChanged);
    }
}
