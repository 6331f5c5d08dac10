/*
 * Click handler with two behaviours, chosen by the type passed at construction, with first and
 * second cast differently for each. Type 0 opens a state picker for a shipping fragment. It shows
 * a themed dialog, titles it with the state field's hint, and fills a divided list with the
 * model's states, passing the state already entered. Every other type dismisses the dialog held by
 * an alert builder and runs a given action half a second later through a delayed task.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DrawableRes;
import app.resources.ResourceIds;
import app.resources.ResourceLayouts;
import app.resources.ResourceStyles;
import app.tasks.DelayedTask;

import com.belrito.base.adapter.StateListAdapter;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.model.FontWeight;
import com.belrito.base.model.StateModel;
import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;

public final class ShippingClickListener implements View.OnClickListener {
    /**
     * 0 selects the state picker; every other value selects the dismiss-then-run path.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public ShippingClickListener(Object obj, Object obj2, int type) {
        this.type = type;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                CommonShippingFragment fragment = (CommonShippingFragment) this.first;
                StateModel stateModel = (StateModel) this.second;
                // The state field must have a hint, because that hint becomes the dialog title.
                String hint = fragment.stateEditText.getHint().toString();
                ArrayList<StateModel.State> states = stateModel.states;
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(fragment.getContext(),
                        ResourceStyles.DialogTheme));
                builder.setView(ResourceLayouts.dialog_state_list);
                AlertDialog dialog = builder.create();
                // The dialog is shown before any findViewById call, because an AlertDialog
                // installs the builder's content view only when it is shown.
                dialog.show();
                BelritoTextView titleView = (BelritoTextView) dialog.findViewById(ResourceIds.stateTitleTv);
                titleView.applyFont(fragment.getAppContext(), CommonFunctions.getFont(fragment.getAppContext(), FontWeight.MEDIUM.toString()));
                titleView.setText(hint);
                RecyclerView recyclerView = (RecyclerView) dialog.findViewById(ResourceIds.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                AppCompatEditText stateEditText = fragment.stateEditText;
                // An empty string is used when the field is missing; this value is the current
                // selection handed to the adapter.
                String selectedState = stateEditText != null ? stateEditText.getText().toString() : "";
                DividerItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(),
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation());
                decoration.setDrawable(fragment.getContext().getDrawable(DrawableRes.state_list_divider));
                recyclerView.addItemDecoration(decoration);
                // Row selections report through a callback that holds the fragment and this
                // dialog.
                recyclerView.setAdapter(new StateListAdapter(fragment.getContext(), selectedState, new ShippingDialogCallback(fragment, dialog)));
                StateListAdapter adapter = (StateListAdapter) recyclerView.getAdapter();
                // The states are assigned after the adapter is attached, so notifyDataSetChanged
                // is needed for the list to render them.
                adapter.states = states;
                adapter.notifyDataSetChanged();
                return;
            }
            default: {
                AlertDialogBuilder dialogBuilder = (AlertDialogBuilder) this.first;
                Runnable action = (Runnable) this.second;
                dialogBuilder.dialog.alertDialog.dismiss();
                // The delay is 500 milliseconds, and 4 is passed through as the delayed task's
                // mode. new Handler() binds to the calling thread's looper, which is the UI thread
                // for a click.
                new Handler().postDelayed(new DelayedTask(action, 4), 500L);
                return;
            }
        }
    }
}
