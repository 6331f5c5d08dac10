/*
 * Fills the note field from the current cart's "note". On save, it sends the trimmed text through
 * CollectionService.updateNote with ResultCallback in mode 0.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.belrito.base.service.CollectionService;
import com.belrito.theme3.R;

import graphutil.ResponseNode;

/** Edits the note of the order being checked out: the cart's note. */
public class CommonOrderNoteActivity extends BelritoBaseActivity {
    public EditText noteEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_order_note);
        noteEditText = findViewById(R.id.orderNoteEditText);
        ResponseNode cart = CollectionService.cart;
        // With no cart, the field starts empty.
        noteEditText.setText(cart == null ? null : (String) cart.get("note"));
        findViewById(R.id.orderNoteSaveButton).setOnClickListener(v ->
                CollectionService.updateNote(noteEditText.getText().toString().trim(), new ResultCallback(this, 0)));
    }
}
