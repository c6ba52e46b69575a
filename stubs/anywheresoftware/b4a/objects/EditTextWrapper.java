// Stand-in for the B4A runtime's EditTextWrapper: an EditText raising TextChanged and EnterPressed.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    @Override protected EditText createView(BA ba) { return new EditText(ba.context); }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        if (ba.subExists(eventName + "_textchanged")) {
            getObject().addTextChangedListener(new TextWatcher() {
                private String old = "";
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { old = s.toString(); }
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                public void afterTextChanged(Editable s) { ba.raiseEvent(getObject(), eventName + "_textchanged", old, s.toString()); }
            });
        }
        if (ba.subExists(eventName + "_enterpressed")) {
            getObject().setOnEditorActionListener((v, actionId, e) -> {
                if (e == null || e.getAction() == KeyEvent.ACTION_DOWN) ba.raiseEvent(v, eventName + "_enterpressed");
                return false;
            });
        }
    }

    public void setHint(String hint) { getObject().setHint(hint); }
}
