/*
 * Inflates a ColorStateList from a selector XML resource. The public method moves the parser to
 * the root element, requires it to be a selector, and passes one shared attribute view to the
 * private overload. That overload turns each direct item child into one alpha-adjusted color and
 * one state specification, kept in parallel arrays in document order.
 */
package android.support.v7.b.a;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.res.k;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

final class a {
    public static ColorStateList a(Resources r, XmlPullParser parser,
            Resources.Theme theme) throws IOException, XmlPullParserException {
	final AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        // Skips whitespace, comments and other events before the first element; reaching the
        // document end instead falls through to the exception below.
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        final String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(
                    parser.getPositionDescription() + ": invalid color state list tag " + name);
        }

        return a(r, parser, attrs, theme);
    }

    private static ColorStateList a(Resources r,
            XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {

        // Only elements exactly one level below the selector count as items; deeper elements are
        // skipped.
        final int innerDepth = parser.getDepth() + 1;
        int type;
        int depth;

        // Both arrays start with room for 20 entries and are passed through d.a with the current
        // size, whose returned array replaces the old one, so listSize counts the filled slots.
        int[][] stateSpecList = new int[20][];
        int[] colorList = new int[20];
        int listSize = 0;

        while (((type = parser.next()) != XmlPullParser.END_DOCUMENT)
                && ((depth = parser.getDepth()) >= innerDepth
                || type != XmlPullParser.END_TAG)) {
            if (type != XmlPullParser.START_TAG || depth > innerDepth
                    || !parser.getName().equals("item")) {
                continue;
            }

            final int[] attrsAvailable = k.av;

            final TypedArray a;
            if (theme == null) {
                a = r.obtainAttributes(attrs, attrsAvailable);
            } else {
                a = theme.obtainStyledAttributes(attrs, attrsAvailable, 0, 0);
            }
            final int baseColor = a.getColor(k.ay, Color.MAGENTA);
            float alphaMod = 1.0f;
            // k.ax takes precedence over k.aw; with neither present, alphaMod stays 1.0 and the
            // color keeps its alpha.
            if (a.hasValue(k.ax)) {
                alphaMod = a.getFloat(k.ax, alphaMod);
            } else if (a.hasValue(k.aw)) {
                alphaMod = a.getFloat(k.aw, alphaMod);
            }
            a.recycle();

            // Parse all unrecognized attributes as state specifiers.
            int j = 0;
            final int numAttrs = attrs.getAttributeCount();
            int[] stateSpec = new int[numAttrs];
            // Each attribute other than color, alpha and android.support.v7.a.b.p is read as a
            // state: true stores its resource id, false stores the negated id, so the item matches
            // only while that state is off.
            for (int i = 0; i < numAttrs; i++) {
                final int stateResId = attrs.getAttributeNameResource(i);
                if (stateResId != android.R.attr.color
                        && stateResId != android.R.attr.alpha
                        && stateResId != android.support.v7.a.b.p) {
                    final boolean hasState = attrs.getAttributeBooleanValue(i, false);
                    stateSpec[j++] = hasState ? stateResId : -stateResId;
                }
            }
            stateSpec = StateSet.trimStateSet(stateSpec, j);

            // Apply alpha modulation.
            final int color = ColorUtils.setAlphaComponent(baseColor, Math.round(Color.alpha(baseColor) * alphaMod));
            colorList = d.a(colorList, listSize, color);
            stateSpecList = d.a(stateSpecList, listSize, stateSpec);
            listSize++;
        }

        // Copies only the filled prefix; a selector with no items yields an empty ColorStateList.
        final int[] colors = new int[listSize];
        final int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);

        return new ColorStateList(stateSpecs, colors);
    }
}
