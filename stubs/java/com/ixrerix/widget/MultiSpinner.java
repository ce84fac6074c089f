// Stand-in for the MultiSpinner widget library (not served in a usable form): a text view showing the chosen
// items; a click opens a dialog of checkboxes, and OK keeps the choice and tells the MultiSpinnerListener.
package com.ixrerix.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Arrays;

public class MultiSpinner extends TextView {
    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    private ArrayAdapter<String> adapter;
    private boolean[] selected = new boolean[0];
    private MultiSpinnerListener listener;

    public MultiSpinner(Context context) {
        this(context, null);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MultiSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    /** Shows the adapter's items, all chosen or none as selectAll says. */
    public void setAdapter(ArrayAdapter<String> adapter, boolean selectAll, MultiSpinnerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        selected = new boolean[adapter.getCount()];
        Arrays.fill(selected, selectAll);
        showSelection();
    }

    /** Sets which items are chosen, without telling the listener. */
    public void setSelected(boolean[] selected) {
        this.selected = Arrays.copyOf(selected, selected.length);
        showSelection();
    }

    public boolean[] getSelected() {
        return Arrays.copyOf(selected, selected.length);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (adapter == null) {
            return true;
        }
        CharSequence[] items = new CharSequence[adapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = adapter.getItem(i);
        }
        final boolean[] checked = Arrays.copyOf(selected, items.length);
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    selected = checked;
                    showSelection();
                    if (listener != null) {
                        listener.onItemsSelected(Arrays.copyOf(selected, selected.length));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    private void showSelection() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; adapter != null && i < selected.length && i < adapter.getCount(); i++) {
            if (selected[i]) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(adapter.getItem(i));
            }
        }
        setText(text);
    }
}
