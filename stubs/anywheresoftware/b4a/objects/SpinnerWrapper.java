// Stand-in for the B4A runtime's SpinnerWrapper (Spinner): an android.widget.Spinner over an ArrayAdapter<String>, raising ItemClick when the user picks another item.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private int last;

    @Override protected Spinner createView(BA ba) {
        Spinner s = new Spinner(ba.context, Spinner.MODE_DROPDOWN);
        s.setAdapter(new ArrayAdapter<String>(ba.context, android.R.layout.simple_spinner_dropdown_item));
        return s;
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
                if (pos == last) return;
                last = pos;
                ba.raiseEvent(getObject(), eventName + "_itemclick", pos, p.getItemAtPosition(pos));
            }
            public void onNothingSelected(AdapterView<?> p) { }
        });
    }

    @SuppressWarnings("unchecked")
    private ArrayAdapter<String> adapter() { return (ArrayAdapter<String>) getObject().getAdapter(); }

    /** Items set from code select the first one without raising ItemClick. */
    private void selectFirst() {
        if (getObject().getSelectedItemPosition() < 0 && adapter().getCount() > 0) setSelectedIndex(0);
    }

    public void Clear() {
        last = 0;
        getObject().setAdapter(new ArrayAdapter<String>(getObject().getContext(), android.R.layout.simple_spinner_dropdown_item));
    }
    public void Add(String item) { adapter().add(item); selectFirst(); }
    public void AddAll(List items) {
        for (int i = 0; i < items.getSize(); i++) adapter().add(String.valueOf(items.Get(i)));
        selectFirst();
    }
    public String getSelectedItem() { int i = getSelectedIndex(); return i < 0 ? "" : adapter().getItem(i); }
    public int getSelectedIndex() { return getObject().getSelectedItemPosition(); }
    public void setSelectedIndex(int i) { last = i; getObject().setSelection(i, false); }
    public int getSize() { return adapter().getCount(); }
}
