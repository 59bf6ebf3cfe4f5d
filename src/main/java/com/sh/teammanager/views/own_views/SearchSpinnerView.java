/*
 * A tappable text field that opens a searchable list dialog and keeps the chosen entry. Callers
 * fill the list with addSpinnerItem, then read the choice through getSpinnerSelect or
 * getTextSpinnerSelect. Each tap on the view builds a new MyDialog, whose EditText filters list
 * into keyList and whose item click writes POSITION and the label back into the outer view, then
 * forwards the pick to the registered listener. POSITION, list and tv are shared between the outer
 * view and the inner dialog.
 */
package com.sh.teammanager.views.own_views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sh.teammanager.R;
import com.sh.teammanager.utils.LogUtil;
import com.sh.teammanager.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述 ：下拉列表框
 */
public class SearchSpinnerView extends FrameLayout {
    private TextView tv;
    private AdapterView.OnItemClickListener listener;

    /**
     * Current selection, -1 for none; the dialog stores an item's key here, while setSpinnerItem
     * and getTextSpinnerSelect treat it as an index into list.
     */
    private int POSITION = -1;
    private final int THEM = R.style.Dialog; //定义dialog样式
    private final String PLEASE_SELECT = "请选择";
    private final String NO_SELECT = "暂无数据";
    /**
     * Hint for the dialog's search box, read each time a dialog is created.
     */
    private String HINT = "关键字";

    private List<KeyValue> list = new ArrayList<>();

    public void setSearchHint(String hint) {
        this.HINT = hint;
    }

    public void addSpinnerItem(String value, int key) {
        // Any added item resets the shown text to the select prompt.
        if (!PLEASE_SELECT.equals(tv.getText().toString())) {
            tv.setText(PLEASE_SELECT);
            LogUtil.e("cl", "addSpinnerItem===========>" + PLEASE_SELECT);
        }
        KeyValue kv = new KeyValue();
        kv.value = value;
        kv.key = key;
        // key is also the insertion index, so it must lie between 0 and the current size; adding
        // keys 0, 1, 2 in that order keeps each item at the index equal to its key.
        list.add(key, kv);
    }

    /**
     * Selects by label: every matching entry overwrites POSITION, so the last match wins; an empty
     * value selects nothing, and no match leaves the old selection.
     */
    public void setSpinnerItem(String value) {
        for (int i = 0; i < list.size(); i++) {
            if (!StringUtils.isEmpty(value) && list.get(i).value.equals(value)) {
                this.POSITION = i;
                tv.setText(value);
            }
        }
    }

    /**
     * Clears items and selection but not the shown text.
     */
    public void clearSpinner() {
        list.clear();
        POSITION = -1;
    }

    public void setSpinnerItem(int position) {
        // Out-of-range positions, including -1, are ignored.
        if (list.size() > position && position >= 0) {
            POSITION = position;
            tv.setText(list.get(position).value);
        }
    }

    public int getSpinnerSelect() {
        return POSITION;
    }

    public void setHint(String value) {
        tv.setHint(value);
    }

    public void setText(String value) {
        tv.setText(value);
    }

    public void setHintColor(int colorId) {
        tv.setHintTextColor(colorId);
    }

    public void setTextColor(int colorId) {
        tv.setTextColor(colorId);
    }

    public String getTextSpinnerSelect() {
        // Returns null while nothing is selected.
        if (POSITION >= 0) {
            return list.get(POSITION).value;
        }
        return null;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }


    public SearchSpinnerView(Context context) {
        super(context);
        initView(context);
    }

    public SearchSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchSpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.spinner, null);
        addView(view);
        tv = (TextView) view.findViewById(R.id.sp);
        tv.setText(PLEASE_SELECT);
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With items, the text resets to the prompt and a fresh dialog opens; with none,
                // the text shows the no-data notice and no dialog opens.
                if (list.size() > 0) {
                    tv.setText(PLEASE_SELECT);
                    new MyDialog(context).show();
                } else {
                    tv.setText(NO_SELECT);
                }
            }
        });
    }

    class MyDialog extends Dialog {

        private ListView listView;
        private EditText et;
        private MyAdapter adapter;

        private List<KeyValue> keyList = new ArrayList<>();
        private Context context;

        public MyDialog(Context context) {
            // Uses the outer view's dialog style.
            super(context, THEM);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.spinner_search_list);

            listView = (ListView) findViewById(R.id.lv_date);
            et = (EditText) findViewById(R.id.et_key);
            et.setHint(HINT);
            listView.setBackgroundResource(R.drawable.bg_dialog_circular);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // With search text, the tapped row belongs to the filtered keyList; otherwise
                    // it indexes the full list.
                    if (!StringUtils.isEmpty(et.getText().toString()) && et.getText().toString().trim().length() > 0) {
                        POSITION = keyList.get(position).key;
                        tv.setText(keyList.get(position).value);
                    } else {
                        POSITION = SearchSpinnerView.this.list.get(position).key;
                        tv.setText(SearchSpinnerView.this.list.get(position).value);
                    }

                    if (listener != null) {
                        // The listener gets the spinner view itself, with the selected POSITION
                        // passed as both position and id.
                        listener.onItemClick(parent, SearchSpinnerView.this, POSITION, POSITION);
                    }
                    dismiss();
                }
            });
            // Starts with the full list; the text watcher swaps in keyList while there is search
            // text.
            adapter = new MyAdapter(context, list);
            listView.setAdapter(adapter);

            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Whitespace-only text counts as empty and restores the full list.
                    if (!StringUtils.isEmpty(s.toString()) && s.toString().trim().length() > 0) {
                        // keyList is cleared and refilled on each keystroke, and the adapter is
                        // handed this same list object; each entry copies key and value so a pick
                        // still reports the original key.
                        keyList.clear();
                        for (int i = 0; i < list.size(); i++) {
                            // Whether an item matches is decided by StringUtils.isQueryKey on its
                            // label.
                            if (!StringUtils.isEmpty(s.toString()) && StringUtils.isQueryKey(list.get(i).value, s.toString())) {
                                KeyValue kv = new KeyValue();
                                kv.key = list.get(i).key;
                                kv.value = list.get(i).value;
                                keyList.add(kv);
                            }
                        }
                        adapter.setKvList(keyList);
                    } else {
                        adapter.setKvList(list);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    //数据模型
    class KeyValue {
        private int key;
        private String value;
    }

    //下拉列表框adapter
    class MyAdapter extends BaseAdapter {

        List<KeyValue> kvList;
        Context context;

        public MyAdapter(Context context, List<KeyValue> list) {
            super();
            this.context = context;
            this.kvList = list;
        }

        public void setKvList(List<KeyValue> list) {
            this.kvList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return kvList.size();
        }

        @Override
        public Object getItem(int position) {
            return kvList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row index, not the item key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item, null);
                holder = new ViewHolder();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv = (TextView) convertView.findViewById(R.id.tv_spinner_item);
            holder.line = convertView.findViewById(R.id.v_line);
            holder.tv.setText(kvList.get(position).value);
            // The divider under the last row is hidden; recycled views get it shown again.
            if (position == kvList.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        class ViewHolder {
            TextView tv;
            View line;
        }
    }
}
