/*
 * Inflates every layout file found in src/main/res/layout and binds it with its generated binding
 * class, failing on the first layout whose views do not match. The binding class name is built
 * from the layout name by upper-casing the first letter of each underscore-separated part and
 * adding "Binding". A fixed count of files guards against layouts added or removed unnoticed.
 */
package com.qualador.minigestcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

/** Every layout of the app (src/main/res/layout) inflates in an AppCompat screen and holds each view its binding class binds. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void eachLayoutBindsItsBindingClass() throws Exception {
        // A running AppCompat activity supplies a themed inflater; no parent is given when
        // inflating.
        Setup_About_Activity activity = Robolectric.buildActivity(Setup_About_Activity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        int count = 0;
        // The path is relative, so the test must run from the project folder.
        for (String file : new File("src/main/res/layout").list()) {
            Field field = R.layout.class.getField(file.replace(".xml", ""));
            StringBuilder name = new StringBuilder("com.qualador.minigestcom.databinding.");
            for (String part : field.getName().split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            Class<?> binding = Class.forName(name.append("Binding").toString());
            View root = inflater.inflate(field.getInt(null), null, false);
            try {
                // bind fails inside the reflective call, so the real cause is unwrapped below and
                // reported with the layout name.
                ViewBinding bound = (ViewBinding) binding.getMethod("bind", View.class).invoke(null, root);
                assertSame(field.getName(), root, bound.getRoot());
            } catch (InvocationTargetException e) {
                throw new AssertionError(field.getName() + ": " + e.getCause(), e.getCause());
            }
            count++;
        }
        // Adding or removing a layout file changes this count.
        assertEquals(55, count);
    }
}
