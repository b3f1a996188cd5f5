package app.scanner.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Keeps the save button of a name dialog enabled only while the name field holds a non-blank name.
 */
public final class NameTextWatcher implements TextWatcher {
    public final EditText input;
    public final Button saveButton;

    public NameTextWatcher(EditText input, Button saveButton) {
        this.input = input;
        this.saveButton = saveButton;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        saveButton.setEnabled(text.toString().trim().length() > 0);
    }
}
