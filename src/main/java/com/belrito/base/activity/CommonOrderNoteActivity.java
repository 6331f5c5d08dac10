package com.belrito.base.activity;

/** Edits the note of the order being checked out. */
public class CommonOrderNoteActivity extends BelritoBaseActivity {
}
