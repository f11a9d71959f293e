/*
 * Shows the advanced-search screen. On creation it inflates the layout, wires the toolbar back
 * arrow and the submit button, and asks ApiClient for the list of search types.
 * AdvanceSearchTypeObserver later wraps that list in a SearchTypeAdapter and sets it on the list
 * view. The adapter keeps one checked row in a map from position to boolean.
 * SearchButtonClickListener reads that position, the query text and, for the 其他 row, that row's
 * own text field, then calls submitSearch, whose result SearchSubmitObserver handles. The fields
 * are package-private because those classes in the same package read and assign them directly.
 */
package com.landemex.android.SearchPage.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.AdvanceSearchTypeBean;
import com.landemex.android.Utils.Layout.LoadingDialog;

import app.net.api.ApiClient;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class AdvanceSearchActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView submitButton;
    EditText searchEditText;
    ProgressBar loadingProgress;
    ListView typeListView;
    /**
     * Null until the type list arrives. SearchButtonClickListener checks for null before asking it
     * for the checked position.
     */
    SearchTypeAdapter typeAdapter;
    LinearLayout contentLayout;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_search);
        // This order matters: initListeners dereferences toolbar and submitButton, so initViews
        // must run first. The type request comes last, so its observer finds typeListView and
        // contentLayout already assigned.
        initViews();
        initListeners();
        loadAdvanceSearchTypes();
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar_advance_search);
        submitButton = findViewById(R.id.advance_search_submit);
        searchEditText = findViewById(R.id.advance_search_text);
        loadingProgress = findViewById(R.id.advance_search_loading);
        typeListView = findViewById(R.id.advance_search_type_list);
        contentLayout = findViewById(R.id.advance_search_layout);
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
    }

    private void loadAdvanceSearchTypes() {
        // The observer keeps a reference to this activity and writes typeAdapter into it when the
        // list arrives.
        AdvanceSearchTypeObserver t = new AdvanceSearchTypeObserver(this);
        ApiClient.getInstance().getAdvancedSearchTypes(t);
    }

    private void initListeners() {
        toolbar.setTitle("高级搜索");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitButton.setOnClickListener(new SearchButtonClickListener(this));
    }

    /**
     * Called from the confirmation dialog's positive button. SearchSubmitObserver shows
     * loadingDialog on subscribe and dismisses it on completion or error.
     */
    final void submitSearch(String searchType, String searchKey) {
        SearchSubmitObserver t = new SearchSubmitObserver(this);
        ApiClient.getInstance().advancedSearch(t, searchType, searchKey);
    }

    /**
     * An inner class, so AdvanceSearchTypeObserver creates it with activity.new. It holds the
     * single-choice state for the type rows.
     */
    class SearchTypeAdapter extends BaseAdapter {
        private List<AdvanceSearchTypeBean.DataBean> types;
        /**
         * Row position to checked flag. The click handlers set every known key to false before
         * setting one true, so at most one entry is true. Keys exist only for rows that getView
         * has drawn or that were clicked.
         */
        HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
        /**
         * Inflation goes through contextRef.get(), so the adapter does not hold the context
         * strongly.
         */
        WeakReference<Context> contextRef;

        public SearchTypeAdapter(List<AdvanceSearchTypeBean.DataBean> types, Context context) {
            this.types = types;
            // Row 0 starts checked, so getCheckedPosition returns 0 before the user picks
            // anything.
            checkedStates.put(0, true);
            this.contextRef = new WeakReference<>(context);
        }

        public List<AdvanceSearchTypeBean.DataBean> getTypes() {
            return types;
        }

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused as it is. A new one is inflated only when the list
            // supplies none.
            if (convertView == null)
                convertView = View.inflate(contextRef.get(), R.layout.item_advance_search_list, null);
            final TextView typeName = convertView.findViewById(R.id.advance_search_type_text);
            final EditText typeOther = convertView.findViewById(R.id.advance_search_type_other);
            final RadioButton radioButton = convertView.findViewById(R.id.advance_search_type_rb);
            LinearLayout itemLayout = convertView.findViewById(R.id.item_layout);
            // Typing in the 其他 field moves the check to the last row: with 5 types that is
            // position 4. No redraw is requested here, so the radio buttons change on the next
            // getView pass.
            typeOther.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    for (Integer i : checkedStates.keySet()) {
                        checkedStates.put(i, false);
                    }
                    checkedStates.put(getCount() - 1, true);
                }
            });
            // Only a type whose name is exactly 其他 shows an editable field in place of the label.
            if (types.get(position).getTypeName().equals("其他")){
                typeOther.setVisibility(View.VISIBLE);
                typeName.setVisibility(View.GONE);
            }
            else {
                typeOther.setVisibility(View.GONE);
                typeName.setVisibility(View.VISIBLE);
                typeName.setText(types.get(position).getTypeName());
            }
            // Clicking the radio button and clicking the whole row do the same thing: clear every
            // key, mark this position, then redraw so the other rows uncheck.
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (Integer i : checkedStates.keySet()) {
                        checkedStates.put(i, false);
                    }
                    checkedStates.put(position, true);
                    notifyDataSetChanged();
                }
            });
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (Integer i : checkedStates.keySet()) {
                        checkedStates.put(i, false);
                    }
                    checkedStates.put(position, true);
                    notifyDataSetChanged();
                }
            });
            // A position seen for the first time gets an explicit false entry, so later clearing
            // loops include it.
            boolean res = false;
            if (checkedStates.get(position) == null || checkedStates.get(position) == false) {
                res = false;
                checkedStates.put(position, false);
            } else
                res = true;

            radioButton.setChecked(res);
            return convertView;
        }
        /**
         * Returns the first key whose value is true, or -1 when none is. HashMap order is
         * undefined, but the click handlers keep at most one true entry.
         */
        public int getCheckedPosition() {
            for (Integer i : checkedStates.keySet()) {
                if (checkedStates.get(i) != null && checkedStates.get(i) == true) {
                    return i;
                }
            }
            return -1; // 如果没有checked，则返回-1
        }
    }

}
