/*
 * Robolectric tests for the view-tree helpers, the report builder, the window lookup and the YUV
 * converter. A small hierarchy is rebuilt before each test. It repeats id 14 on two views, marks
 * one view GONE and holds a password field, so the id search, the visibility filter and the text
 * masking each have a case to check.
 */
package com.lanviza.ui;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ViewTreeTest {

    private Activity activity;
    private LinearLayout root;
    private TextView hello;
    private EditText password;
    private FrameLayout frame;
    private TextView secret;
    private View hidden;

    /** root: hello, password, frame (secret, hidden), on screen in an activity. */
    @Before
    public void open() {
        // setupActivity drives the activity through creation and resume, so root is attached to a
        // live window once setContentView runs.
        activity = Robolectric.setupActivity(Activity.class);
        root = new LinearLayout(activity);
        hello = new TextView(activity);
        hello.setText("Halo");
        hello.setId(11);
        password = new EditText(activity);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setText("rahasia1");
        frame = new FrameLayout(activity);
        frame.setId(13);
        secret = new TextView(activity);
        secret.setText("PIN 1234");
        secret.setId(14);
        hidden = new View(activity);
        // Same id as secret, so a search by id 14 must return both views, in tree order.
        hidden.setId(14);
        hidden.setVisibility(View.GONE);
        root.addView(hello);
        root.addView(password);
        root.addView(frame);
        frame.addView(secret);
        frame.addView(hidden);
        activity.setContentView(root);
    }

    @Test
    public void describesAndSearchesTheTree() {
        // One line per view, six in all, indented four spaces per level of depth.
        String[] lines = ViewTreeUtils.describeTree(root).split("\n");
        assertEquals(6, lines.length);
        // Root has no id, so it prints View.NO_ID, -1.
        assertTrue(lines[0].startsWith("class android.widget.LinearLayout #-1 "));
        assertTrue(lines[1].startsWith("    class android.widget.TextView #11 ") && lines[1].endsWith(" TextView.text='Halo'"));
        assertTrue(lines[4].startsWith("        class android.widget.TextView #14 "));
        // The GONE view reports visibility 8, the value of View.GONE, and is marked as not shown.
        assertTrue(lines[5].endsWith(" visibility=8 !isShown"));

        // The expected result nests: a group's class name comes first, then a list of its
        // children. Frame appears there as its whole describeTree text, not as a list.
        assertEquals(Arrays.asList(LinearLayout.class.getName(), Arrays.asList(TextView.class.getName(),
                EditText.class.getName(), ViewTreeUtils.describeTree(frame))), ViewTreeUtils.listVisibleViews(root));
        hello.setVisibility(View.INVISIBLE);
        // An INVISIBLE leaf yields an empty list.
        assertEquals(Collections.emptyList(), ViewTreeUtils.listVisibleViews(hello));

        // Subclasses count, so the EditText matches as a TextView; the results come in depth-first
        // order.
        assertEquals(Arrays.asList(hello, password, secret), ViewTreeUtils.findInstances(root, TextView.class));
        assertEquals(Arrays.asList(frame), ViewTreeUtils.findByClassPrefix(root, "android.widget.Frame"));
        assertEquals(Arrays.asList(secret, hidden), ViewTreeUtils.findViewsById(root, 14));
        // Frame is the third child of root, and hidden is the second child of frame.
        assertEquals(2, ViewTreeUtils.indexInParent(frame));
        assertEquals(1, ViewTreeUtils.indexInParent(hidden));
        assertTrue(ViewTreeUtils.containsView(root, hidden));
        assertTrue(ViewTreeUtils.containsView(root, root));
        // The search looks only downward from the given view, so a sibling subtree is not
        // searched.
        assertFalse(ViewTreeUtils.containsView(frame, hello));
        // The root found is the window's decor view, above the test's root layout.
        assertSame(activity.getWindow().getDecorView(), ViewTreeUtils.findRoot(secret));
    }

    @Test
    public void reportMasksPasswordsAndMaskedIdsAndDropsAViewThatThrows() {
        // getContentDescription throws here, to check that buildReport skips the view and carries
        // on.
        View broken = new View(activity) {
            @Override
            public CharSequence getContentDescription() {
                throw new IllegalStateException("no snapshot");
            }
        };
        // Id 14 is in the masked set, so the text of secret is masked although it is not a
        // password field.
        ViewSnapshot report = ViewTreeUtils.buildReport(Arrays.asList(broken, root), Collections.singleton(14), 320, 480);
        assertEquals(1, report.getChildren().size());
        List<ViewSnapshot> shown = report.getChildren().get(0).getChildren();
        assertEquals("Halo", shown.get(0).getText());
        // Password text becomes a fixed five-asterisk mask whatever its length.
        assertEquals("*****", shown.get(1).getText());
        assertEquals("*****", shown.get(2).getChildren().get(0).getText());

        // A numeric password variation is masked too, even when the set of masked ids is empty.
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        password.setText("123456");
        report = ViewTreeUtils.buildReport(Collections.singletonList(root), Collections.<Integer>emptySet(), 320, 480);
        assertEquals("*****", report.getChildren().get(0).getChildren().get(1).getText());
    }

    @Test
    public void windowViewsAreTheOpenWindowsRoots() {
        assertTrue(Arrays.asList(WindowManagerAccess.getWindowViews()).contains(activity.getWindow().getDecorView()));
    }

    @Test
    public void yuvFrameBecomesArgbWithChromaSharedByTwoRowsAndTwoColumns() {
        // A four-by-two frame, so argb needs width times height, eight entries.
        byte[] frame = {16, (byte) 235, 81, 81, 16, (byte) 235, 81, 81, (byte) 128, (byte) 128, (byte) 240, 90};
        int[] argb = new int[8];
        YuvConverter.yuvToRgb(argb, frame, 4, 2);
        int black = 0xff000000, white = 0xfffefefe, red = 0xfffe0000;
        // The two expected rows are identical, which fits each chroma pair covering a two-by-two
        // block of pixels.
        assertArrayEquals(new int[]{black, white, red, red, black, white, red, red}, argb);
    }
}
