/*
 * Finds every binding class by listing the binding source folder, relative to the working
 * directory, and loads each class by its file name. Each one is inflated through its static
 * inflate, and every public instance field must then be non-null. Ordinary layouts get
 * inflate(inflater, parent, attach) with no parent. Merge layouts have only inflate(inflater,
 * parent) and need a real parent, so they get a FrameLayout.
 */
package com.quaralia.app.databinding;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** Every binding class inflates its own layout through its own inflate() and finds every one of its views. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    @Test
    public void everyBindingInflatesWithAllViews() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Layouts are inflated against the app theme rather than the default activity theme, so
        // theme attributes resolve as they do in the app.
        activity.setTheme(com.quaralia.app.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // listFiles returns null when the folder does not exist, e.g. when the tests run from
        // another directory; the assert turns that into a clear failure.
        File[] sources = new File("src/main/java/com/quaralia/app/databinding").listFiles();
        assertNotNull(sources);
        for (File source : sources) {
            String name = source.getName().replace(".java", "");
            Class<?> type = Class.forName("com.quaralia.app.databinding." + name);
            Object binding;
            try {
                Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                binding = inflate.invoke(null, inflater, null, false);
            } catch (NoSuchMethodException merge) {
                Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                binding = inflate.invoke(null, inflater, new FrameLayout(activity));
            }
            for (Field field : type.getFields()) {
                // Static fields are skipped, leaving the view fields; a null one is reported as
                // Class.field.
                if (!Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
