/*
 * Holds one key signature: its name, screen position, a bitmap decoded from a resource, and
 * separate major and minor note arrays. The notes field points at whichever of those arrays is
 * active, and mScaleType records which one it is. The type given to the constructor is kept in
 * majorMinor and decides which of the two setters may switch the arrays. The nested KeyCircle and
 * KeySelectorSquare classes each hold only a name, a centre point and a fixed radius.
 */
package com.zalsabex.violinscales;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class KeySignature {

    private Context mContext;
    public int selectorType;
    public String keyName, scaleType;
    /**
     * mScaleType is 1 while notes refers to majorNotes and 0 while it refers to minorNotes.
     */
    public int majorMinor, mScaleType = 1;
    public float xCoord, yCoord;
    /**
     * notes is assigned the same array object as majorNotes or minorNotes, so any change made
     * through notes also changes the selected array.
     */
    public int[] majorNotes, minorNotes, notes;
    public int bitmapResourceID;
    public Bitmap mBitmap;

    public KeySignature(Context context, String name, int type, float atX, float atY, int[] _majorNotes, int[] _minorNotes, int resourceID) {

        mContext = context;
        keyName = name;
        majorMinor = type;
        xCoord = atX;
        yCoord = atY;
        bitmapResourceID = resourceID;
        majorNotes = _majorNotes;
        minorNotes = _minorNotes;
        // type 1 = major only, 2 = minor only, anything else starts as major
        if (type == 1)
            notes = _majorNotes;
        else if (type == 2)
        {
            notes = _minorNotes;
            mScaleType = 0;
        }
        else
            notes = _majorNotes;

        // The bitmap is decoded once, when the key is built, from the resources of the context
        // passed in.
        mBitmap = BitmapFactory.decodeResource(mContext.getResources(),
                resourceID);
    }

    /**
     * Switches only when majorMinor is 0 or 1; a key built with type 2 ignores this call and keeps
     * its minor notes.
     */
    public void setKeySignatureToMajor() {
        if (majorMinor == 0 || majorMinor ==1)
        {
            notes = majorNotes;
            mScaleType = 1;
        }
    }

    /**
     * A key built with type 1 ignores this call; a key built with any type other than 0, 1 or 2
     * also starts as major and neither setter changes it.
     */
    public void setKeySignatureToMinor() {
        if (majorMinor == 0 || majorMinor ==2)
        {
            notes = minorNotes;
            mScaleType = 0;
        }
    }

    /**
     * Holds a name and a centre point with a fixed radius of 30.
     */
    static class KeyCircle {
        double mX, mY;
        int radius;
        String mName;
        Bitmap mBitmap;

        public KeyCircle(String name, int type, double x, double y, int resource) {

            mName = name;
            mX = x;
            mY = y;
            radius = 30;
        }
    }

    /**
     * Holds a name and a centre point with a fixed radius of 40.
     */
    static class KeySelectorSquare {
        double mX, mY;
        int radius = 40;
        String mName;
        Bitmap mBitmap;

        public KeySelectorSquare(String name, double x, double y, int resource) {

            mName = name;
            mX = x;
            mY = y;

        }
    }

}
