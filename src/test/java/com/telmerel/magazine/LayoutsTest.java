/*
 * Checks each generated view-binding class as its own parameterized case. bindings() scans every
 * class-path root holding the databinding package, in directories or jars, into a sorted name
 * list. The constructor stores one name, and the test loads that class, inflates it through
 * whichever inflate overload exists, lays it out at phone size and asserts every public view field
 * is set. unwrap turns reflection's wrapper exception into a failure naming the binding.
 */
package com.telmerel.magazine;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Inflates every layout through its binding class: bind() throws when a view it looks up is
 * missing (NullPointerException "Missing required view with ID") or of another class
 * (ClassCastException). Each binding class of the databinding package is one case; the classes
 * are found by listing the package on the class path. A binding without
 * inflate(LayoutInflater, ViewGroup, boolean) has a merge layout and inflates into the parent.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LayoutsTest {
    private static final String PACKAGE = "com.telmerel.magazine.databinding";

    /**
     * The name pattern shows each binding's class name as the case title.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> bindings() throws IOException {
        // A TreeSet drops a class found in both a directory and a jar, and sorts the cases.
        TreeSet<String> names = new TreeSet<>();
        String path = PACKAGE.replace('.', '/');
        // Each root, such as a classes directory or a jar, that holds the package is a separate
        // URL.
        Enumeration<URL> dirs = LayoutsTest.class.getClassLoader().getResources(path);
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            if ("file".equals(url.getProtocol())) {
                // The URL path is percent-encoded, so it is decoded before use as a file path.
                File[] files = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8.name()))
                        .listFiles();
                // listFiles gives null when the path isn't a readable directory.
                if (files == null) {
                    continue;
                }
                for (File f : files) {
                    addIfBinding(names, f.getName());
                }
            } else if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        // Only direct children count: ".../databinding/FooBinding.class" passes,
                        // while ".../databinding/sub/X.class" has another '/' and is skipped.
                        if (entry.startsWith(path + "/") && entry.indexOf('/', path.length() + 1) < 0) {
                            addIfBinding(names, entry.substring(path.length() + 1));
                        }
                    }
                }
            }
        }
        List<Object[]> cases = new ArrayList<>();
        for (String name : names) {
            cases.add(new Object[]{name});
        }
        // With no cases the parameterized runner would run nothing and pass, so this fails
        // instead.
        if (cases.isEmpty()) {
            throw new IllegalStateException("no binding classes found under " + path);
        }
        return cases;
    }

    private static void addIfBinding(TreeSet<String> names, String fileName) {
        // '$' excludes nested classes; "ActivityMainBinding.class" becomes "ActivityMainBinding".
        if (fileName.endsWith("Binding.class") && fileName.indexOf('$') < 0) {
            names.add(fileName.substring(0, fileName.length() - ".class".length()));
        }
    }

    private final String bindingName;

    public LayoutsTest(String bindingName) {
        this.bindingName = bindingName;
    }

    @Test
    public void inflatesAndBindsEveryView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app theme is applied so that theme attributes in the layouts resolve.
        Context context = new ContextThemeWrapper(app, R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent supplies layout params for the root without the root being added to it.
        FrameLayout parent = new FrameLayout(context);
        Class<?> c = Class.forName(PACKAGE + "." + bindingName);

        Object binding;
        try {
            Method inflate = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            binding = unwrap(inflate, inflater, parent, false);
        } catch (NoSuchMethodException e) {
            // a <merge> layout: its binding inflates straight into the parent
            Method inflate = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            binding = unwrap(inflate, inflater, parent);
        }

        View root = ((ViewBinding) binding).getRoot();
        assertNotNull(bindingName + ": no root", root);
        // a phone-sized measure and layout pass, so views that need a size (ButtonView) get one
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Lays out at the measured size, so every view gets a final size and position.
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // Public fields only, inherited ones included, which is what generated bindings expose.
        for (Field f : c.getFields()) {
            // Non-view fields, such as nested bindings of included layouts, are skipped.
            if (!Modifier.isStatic(f.getModifiers()) && View.class.isAssignableFrom(f.getType())) {
                assertNotNull(bindingName + "." + f.getName() + " is null", f.get(binding));
            }
        }
    }

    private Object unwrap(Method m, Object... args) throws Exception {
        try {
            // Inflate methods are static, so the target is null.
            return m.invoke(null, args);
        } catch (InvocationTargetException e) {
            // The cause, such as a missing view or wrong class, becomes the failure message with
            // the binding's name.
            throw new AssertionError(bindingName + ": " + e.getCause(), e.getCause());
        }
    }
}
