// Stand-in for the B4A runtime's ActivityWrapper, with the layout loader: plain-text layout files from the assets
// (`<name>.layout`, one view a line: `Type name parent left top width height | key=value | ...`, sizes in dip),
// views created through their wrappers, bound to the module's `_<name>` fields, then the layout's designer script.
package anywheresoftware.b4a.objects;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    public ActivityWrapper(BA ba, String name) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String name) { }

    public LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> LoadLayout(String name, BA ba) throws Exception {
        return loadLayout(getObject(), name, ba);
    }

    public void RemoveAllViews() { getObject().removeAllViews(); }

    public void Finish() { ba.activity.finish(); }

    public static LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> loadLayout(ViewGroup parent, String name, BA ba) throws Exception {
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
        HashMap<String, ViewGroup> groups = new HashMap<String, ViewGroup>();
        Object module = ba.activity;
        BufferedReader r = new BufferedReader(new InputStreamReader(File.OpenInputStream(File.getDirAssets(), name + ".layout"), "UTF-8"));
        for (String line; (line = r.readLine()) != null; ) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.split(" \\| ");
            String[] f = parts[0].trim().split("\\s+");
            String type = f[0], view = f[1].toLowerCase(BA.cul);
            HashMap<String, String> props = new HashMap<String, String>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                props.put(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim().replace("\\n", "\n"));
            }
            Class<?> cls = Class.forName(type.contains(".") ? type : Character.isUpperCase(type.charAt(0))
                    ? "anywheresoftware.b4a.objects." + type + "Wrapper" : BA.packageName + "." + type);
            boolean custom = !ViewWrapper.class.isAssignableFrom(cls);
            ViewWrapper<?> vw = custom ? new PanelWrapper() : (ViewWrapper<?>) cls.getDeclaredConstructor().newInstance();
            vw.Initialize(ba, custom ? "" : view);
            View v = vw.getObject();
            ViewGroup p = f[2].equals(".") ? parent : groups.get(f[2].toLowerCase(BA.cul));
            p.addView(v, new BALayout.LayoutParams(dip(f[3]), dip(f[4]), dip(f[5]), dip(f[6])));
            Object bound = vw;
            // A custom view here gets a blank label and an empty property map, whereas B4A passes
            // a label that carries the designer's text settings and a map of the view's custom
            // properties.
            if (custom) {
                LabelWrapper lbl = new LabelWrapper();
                lbl.Initialize(ba, "");
                Map m = new Map();
                m.Initialize();
                bound = cls.getDeclaredConstructor().newInstance();
                cls.getMethod("_initialize", BA.class, Object.class, String.class).invoke(bound, ba, module, view);
                cls.getMethod("DesignerCreateView", Object.class, LabelWrapper.class, Map.class).invoke(bound, v, lbl, m);
            }
            if (v instanceof ViewGroup) groups.put(view, (ViewGroup) v);
            views.put(view, new LayoutBuilder.ViewWrapperAndAnchor(vw));
            try {
                Field field = module.getClass().getField("_" + view);
                if (field.getType().isInstance(bound)) field.set(module, bound);
            } catch (NoSuchFieldException e) {
                // a view that the module's code never reaches
            }
            apply(v, props);
        }
        r.close();
        ViewGroup.LayoutParams lp = parent.getLayoutParams();
        int w = lp != null && lp.width >= 0 ? lp.width : parent.getWidth(), h = lp != null && lp.height >= 0 ? lp.height : parent.getHeight();
        try {
            Class.forName(BA.packageName + ".designerscripts.LS_" + name).getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                    .invoke(null, views, w, h, Common.Density);
        } catch (ClassNotFoundException e) {
            // a layout without a designer script
        }
        return views;
    }

    private static int dip(String s) { return Common.DipToCurrent(Integer.parseInt(s)); }

    private static void apply(View v, HashMap<String, String> p) throws Exception {
        if (p.containsKey("color")) v.setBackgroundColor(Color.parseColor(p.get("color")));
        if ("false".equals(p.get("visible"))) v.setVisibility(View.GONE);
        if ("false".equals(p.get("enabled"))) v.setEnabled(false);
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (p.containsKey("text")) t.setText(p.get("text"));
            if (p.containsKey("textSize")) t.setTextSize(Float.parseFloat(p.get("textSize")));
            if (p.containsKey("textColor")) t.setTextColor(Color.parseColor(p.get("textColor")));
            if (p.containsKey("gravity")) t.setGravity((Integer) android.view.Gravity.class.getField(p.get("gravity")).get(null));
            if ("number".equals(p.get("input"))) ((EditText) t).setInputType(InputType.TYPE_CLASS_NUMBER);
            if ("true".equals(p.get("singleLine"))) t.setSingleLine(true);
        }
        if (v instanceof ImageView && p.containsKey("image"))
            ((ImageView) v).setImageBitmap(BitmapFactory.decodeStream(File.OpenInputStream(File.getDirAssets(), p.get("image"))));
    }
}
