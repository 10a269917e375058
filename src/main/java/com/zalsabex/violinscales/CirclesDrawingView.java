package com.zalsabex.violinscales;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CirclesDrawingView extends View {

	public int chooser; // chooses which scale to load
	
	private static final String TAG = "ViolinView";
	
	private Bitmap mBitmap = null;
	private Bitmap mCoFBitmap;
	Rect CoFRect; // The Circle of Fifths Rect
	private Rect keyRect; // for drawing the key signature buttons
	private Rect majorMinorRect; // for creating Rects for major/minor keys
	private Paint mNoteCirclePlayingPaint; // draw the fill of currently playing notes
	private Paint mTextPaint; // draw text
	private Paint mUnavailableTextPaint; // draw greyed out text
	private Paint mKeySelectedFillPaint; // draw fill
	private Paint mKeySelectedStrokePaint; // draw border
	private Paint mKeyFillPaint; // draw fill
	private Paint mKeyStrokePaint; // draw border
	private Paint mUnavailablePaint; // draw filled box for unavailable keys
	private Paint mNoteCirclePaintStroke; // draw border
	private Paint mNoteCirclePaintFill; // draw fill
	private Paint mCoFPaint; // draw border
	
	static final RadioGroup.OnCheckedChangeListener ToggleListener;
	
	float YOpen;
	float YLo1;
	float Y1;
	float Y2;
	float YLo2;
	float Y3;
	float YHi3Lo4;
	float Y4;
	float GX;
	float DX;
	float AX;
	float EX;
	
	/**
	 * Position in this list is the note's identity. The key arrays hold indices into it, so
	 * initNoteButtons must add notes in exactly this order. Indices run from 0 (open G) to 43
	 * (B5). For example, 16 is F#4 and 15 is F4, so GMaj lists 16 and leaves out 15.
	 */
	private ArrayList<Note> allNoteCircles = new ArrayList<Note>();
	
	private SoundPool mSoundPool;
	
	public Rect mViolinBG;
	
	private int screenWidth;
	private int screenHeight;
	private int mKeyButtonSize;
	String circName;
	
	int[] currentKey; // array of Notes in current key
	private KeySignature currentKeySignature; // the key signature object to draw from
	/**
	 * Each key array lists ascending indices into allNoteCircles, all within 0..43. Aliased keys
	 * below share one array object, so editing an element changes every key that points to it.
	 */
	static int[] DfMaj = new int[] {2,5,7,9,13,15,17,20,24,26,28,31,34,36,39,42}; // premap frequently-used Major keys for easy reference
	static int[] AfMaj = new int[] {0,2,5,7,9,13,15,18,20,24,26,28,31,34,37,39,42};
	static int[] EfMaj = new int[] {0,2,5,7,10,11,13,15,18,20,24,26,29,31,34,37,39,42};
	static int[] BfMaj = new int[] {0,3,5,7,10,11,13,15,18,21,22,24,26,29,31,34,37,40,42};
	static int[] FMaj = new int[] {0,3,5,7,10,11,14,15,18,21,22,24,26,29,32,33,34,37,40,42};
	static int[] CMaj = new int[] {0,3,6,7,10,11,14,15,18,21,22,25,26,29,32,33,34,37,40,43};
	static int[] GMaj = new int[] {0,3,6,7,10,11,14,16,18,21,22,25,26,29,32,33,35,37,40,43};
	static int[] DMaj = new int[] {0,3,6,8,10,11,14,16,18,21,22,25,27,29,32,33,35,37,40,43};
	static int[] AMaj = new int[] {1,3,6,8,10,11,14,16,19,21,22,25,27,29,32,33,35,38,40,43};
	static int[] EMaj = new int[] {1,3,6,8,12,14,16,19,21,22,25,27,30,32,33,35,38,40,43};
	static int[] BMaj = new int[] {1,4,6,8,12,14,16,19,23,25,27,30,32,33,35,38,41,43};
	static int[] FsMaj = new int[] {1,4,6,8,12,15,16,19,23,25,27,30,34,35,38,41,43}; // equals Gb Major
	static int[] GfMaj = FsMaj;
	static int[] FsMin = AMaj; // equals A Major
	static int[] CsMin = EMaj; // equals E Major
	static int[] GsMin = new int[] {1,4,6,8,12,14,16,19,23,25,27,30,32,33,35,38,41,43};
	static int[] EfMin = FsMaj;
	static int[] BfMin = new int[] {2,5,7,9,13,15,17,20,24,26,28,31,34,36,39,42};
	static int[] FMin = AfMaj;
	static int[] CMin = EfMaj;
	static int[] GMin = BfMaj;
	static int[] DMin = FMaj;
	static int[] AMin = CMaj;
	static int[] EMin = GMaj;
	static int[] BMin = new int[] {0,3,6,8,10,11,14,16,18,21,22,25,27,29,32,33,35,37,40,43};
	static int[] DsMin = EfMin;
	static int[] AfMin = GsMin;
	static int[] AsMin = BfMin;
	static int[] CsMaj = new int[] {1,4,7,8,12,15,16,19,23,26,27,30,34,35,38,41};
	
	private KeySignature selectedKey; // object containing the key signature info
	String currentKeyName;
	private Map<String, KeySignature> allKeySignatures = new HashMap<String, KeySignature>(); // define key signatures
	private Note playingNoteCircle = null; // keeps track of the note (if any) currently registering a touch event to alter its appearance
	private ArrayList<String> possibleMajors;
	private ArrayList<String> possibleMinors;

    static {
        // Keeps the toggle buttons of a RadioGroup mutually exclusive by checking only the one
        // with checkedId. Every child must be a ToggleButton or the cast fails.
        ToggleListener = new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    ToggleButton view = (ToggleButton) group.getChildAt(i);
                    view.setChecked(view.getId() == checkedId);
                }
            }
        };
    }

    /**
     * This view's own context, set by each constructor. loadSound and the key signatures use this
     * rather than the constructor argument.
     */
    private Context mContext;
	
	int cofKeyRad = 24;
	
	public CirclesDrawingView(Context ct) {
		
		super(ct);
		mContext = ct;
		init(mContext);

	}
	
	public CirclesDrawingView(Context ct, AttributeSet attrs) {

		super(ct, attrs);
		mContext = ct;
		init(ct);
		
	}
	
	public CirclesDrawingView(Context ct, AttributeSet attrs, int defStyle) {
		
		super(ct, attrs, defStyle);
		mContext = ct;
		init(ct);
	
	}
	
	public void setChooser(int choice) {
		chooser = choice;
	}

    public boolean soundPoolLoaded = false;

    public void setScreenSize(Context ct) {

		DisplayMetrics metrics = ct.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		
		if (!isInEditMode()) {
			initSoundPool();
		}
		
		// Half the side of a key button; at 1080 px wide this is 60, so each button is 120 px
		// square.
		mKeyButtonSize = screenWidth / 18;

	}

    /**
     * After this, touches still hit notes but play nothing, since getTouchedNoteCircle checks
     * soundPoolLoaded.
     */
    public void unloadSoundPool (){
        mSoundPool.release();
        mSoundPool = null;
        soundPoolLoaded = false;
    }

    // initialize stuff
	private void init(Context ct) {
		
		// Must run first. It sets the screen size used for every coordinate below and creates the
		// SoundPool that loadSound needs in initNoteButtons.
		setScreenSize(ct);
		
		keyRect = new Rect();
		majorMinorRect = new Rect();
		mPositionRect = new Rect();
		
		mViolinBG = new Rect();
		mBitmap = BitmapFactory.decodeResource(ct.getResources(), R.drawable.violin);
		mCoFBitmap = BitmapFactory.decodeResource(ct.getResources(), R.drawable.circleoffifths);

		chooser = 2; // choose which scale to start on
		
		// A square on the left half of the screen, starting one button size down; at 1080 px wide
		// with size 60 it spans 0,60 to 540,600.
		CoFRect = new Rect(0, mKeyButtonSize, (screenWidth/2), (screenWidth/2)+mKeyButtonSize);
		// Column X positions are fractions of screen width and row Y positions fractions of screen
		// height, so the layout follows the display rather than the view's measured size.
		GX = screenWidth * 0.614f; // for GString note buttons
		DX = screenWidth * 0.705f; // for DString note buttons
		AX = screenWidth * 0.797f; // for AString note buttons
		EX = screenWidth * 0.889f; // for EString note buttons
		YOpen = screenHeight * 0.07f; // for Open Note buttons
		YLo1 = screenHeight * 0.19f; // for Low Position 1 note buttons
		Y1 = screenHeight * 0.31f; // for 1st position note buttons
		YLo2 = screenHeight * 0.44f; // for Low Position 2 note buttons
		Y2 = screenHeight * 0.56f; // for 2nd position note buttons
		Y3 = screenHeight * 0.68f; // for 3rd position note buttons
		YHi3Lo4 = screenHeight * 0.80f; // for high 3, low 4 position note buttons
		Y4 = screenHeight * 0.92f; // for 4th position note buttons
		
		initNoteButtons();
		initKeySignatures();

        //create Paint objects to be reused
		mNoteCirclePaintStroke = new Paint();
		mCoFPaint = new Paint();
		mTextPaint = new Paint();
		mKeyStrokePaint = new Paint();
		mKeyFillPaint = new Paint();
		mUnavailablePaint = new Paint();
		mUnavailableTextPaint = new Paint();
		mKeySelectedStrokePaint = new Paint();
		mKeySelectedFillPaint = new Paint();
		mNoteCirclePlayingPaint = new Paint();
		mNoteCirclePaintFill = new Paint();
		// to use for notes
		mTextRect = new Rect();
		
		// currentKeySignature is still null here in a new view, so the view starts in G major.
		if (currentKeySignature == null) {
			currentKey = GMaj;
			currentKeySignature = allKeySignatures.get("G");
			mTextPaint.setTextSize(30); // draw text
		}
		else {
			currentKey = currentKeySignature.notes;
			mTextPaint.setTextSize(70); // draw text
		}

	}
	
	public void setCurrentKey(int[] key) {
		currentKey = key;
	}
	
	public void setNotePlaying(int[] notes) {
		currentKey = notes;
	}
	
	private float drawPosX;
	private float drawPosY;
    // to use for notes
    private Rect mTextRect;
    private Rect mPositionRect;
	
	// draw stuff
	@Override
	public void onDraw(Canvas canv) {

		canv.drawBitmap(mBitmap, null, mViolinBG, null); // Picture of a violin added as a Background

        mNoteCirclePlayingPaint.setARGB(190, 80, 255, 180); // Color of notes when MotionEvent.Action_Down occurs
        mNoteCirclePlayingPaint.setStyle(Paint.Style.FILL);
        mKeySelectedFillPaint.setARGB(255, 67, 113, 114);   // Color of interior when key name is displayed
        mKeySelectedStrokePaint.setColor(Color.WHITE);      // Color of stroke when key name is displayed
        mKeySelectedStrokePaint.setStyle(Paint.Style.STROKE);
        mKeySelectedFillPaint.setStyle(Paint.Style.FILL);
        mKeySelectedStrokePaint.setStrokeWidth(2);
        mNoteCirclePaintStroke.setColor(Color.WHITE);   // Color of notes when not playing or selected
        mNoteCirclePaintStroke.setStrokeWidth(2);
        mNoteCirclePaintStroke.setStyle(Paint.Style.STROKE);
        mNoteCirclePaintFill.setStyle(Paint.Style.FILL);
        mNoteCirclePaintFill.setARGB(200, 155,155,155);
        mUnavailablePaint.setARGB(255,40,40,40);
        mUnavailableTextPaint.setTextSize(50);
        mUnavailableTextPaint.setTypeface(Typeface.create("Times New Roman", Typeface.NORMAL));
        mUnavailableTextPaint.setARGB(255,110,110,110);
        mKeyStrokePaint.setARGB(255,0,102,102); // Style for buttons when keys could be selected
		mKeyStrokePaint.setStrokeWidth(2);
		mKeyStrokePaint.setStyle(Paint.Style.STROKE);
		mKeyFillPaint.setStyle(Paint.Style.FILL);
		mKeyFillPaint.setARGB(255,9,26,31);
		mCoFPaint.setARGB(110,155,155,155);
        // Replaces the text size set in init on every draw.
        mTextPaint.setTextSize(50);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTypeface(Typeface.create("Times New Roman", Typeface.NORMAL));

		// Reloaded on every draw, so a value set through setCurrentKey or setNotePlaying lasts
		// only until the next onDraw.
		currentKey = currentKeySignature.notes;
		
		// draw a button for each key signature, with its key name image
		// iterates through all keys in allKeySignatures Map, highlighting the currently selected one
		for (KeySignature keysig: allKeySignatures.values()) {
			keyRect.set((int) keysig.xCoord - mKeyButtonSize, (int) keysig.yCoord - mKeyButtonSize, (int) keysig.xCoord + mKeyButtonSize, (int) keysig.yCoord + mKeyButtonSize);
			// Compares references; this matches because currentKeySignature is taken from
			// allKeySignatures, so the selected entry shares the same keyName object.
			if (currentKeySignature.keyName == keysig.keyName) {
				canv.drawRect(keyRect, mKeySelectedFillPaint);
				canv.drawRect(keyRect, mKeySelectedStrokePaint);
			}
			else {
				canv.drawRect(keyRect, mKeyFillPaint);
				canv.drawRect(keyRect, mKeyStrokePaint);
			}
			// The key name image fills the inner 80 percent of the button; with mKeyButtonSize 60
			// that is 48 px each side of the center.
			keyRect.set((int) (keysig.xCoord - (mKeyButtonSize * 0.8)), 
			            (int) (keysig.yCoord - (mKeyButtonSize * 0.8)), 
					    (int) (keysig.xCoord + (mKeyButtonSize * 0.8)), 
			            (int) (keysig.yCoord + (mKeyButtonSize * 0.8)));
			canv.drawBitmap(keysig.mBitmap, null, keyRect, mTextPaint);
		} // end of for
		
		// draw major and minor boxes, for selecting/displaying major or minor for reflected keys
		
		int wid = (int) (screenWidth * 0.2);
		int hei = (int) (screenHeight * 0.06);
		int top = (int) (screenHeight * 0.7f);
		int minorLeft = (int) (CoFRect.width() * 0.1);
		int majorLeft = minorLeft + wid + 20;

		// Box label size is 3.5 percent of screen height. This also stays in effect for later
		// draws that use mTextPaint, including the next frame's key images until reset.
		mTextPaint.setTextSize((int) (screenHeight * 0.035));
		// mScaleType 0 means the current key is shown as minor.
		if (currentKeySignature.mScaleType == 0) { // minor box drawn as selected

			majorMinorRect.set(minorLeft, top, minorLeft + wid, top + hei);
			canv.drawRect(majorMinorRect, mKeySelectedFillPaint);
			canv.drawRect(majorMinorRect, mKeySelectedStrokePaint);
			canv.drawText("Minor", ((int) (minorLeft + wid * 0.1)), (int) (top + hei * 0.64), mTextPaint);
			majorMinorRect.set(majorLeft, top, majorLeft + wid, top + hei);
			if (currentKeySignature.majorMinor == 2) { // major not available for this key, draw greyed out
				canv.drawRect(majorMinorRect, mUnavailablePaint);
				canv.drawText("Major", ((int) (majorLeft + wid * 0.1)), (int) (top + hei * 0.64), mUnavailableTextPaint);
			}
			else { // draw major as selectable
				canv.drawRect(majorMinorRect, mKeyFillPaint);
				canv.drawRect(majorMinorRect, mKeyStrokePaint);
				canv.drawText("Major", ((int) (majorLeft + wid * 0.1)), (int) (top + hei * 0.64), mTextPaint);
			}
		}
		else { // major box drawn as selected
			majorMinorRect.set(minorLeft, top, minorLeft + wid, top + hei);
			if (currentKeySignature.majorMinor == 1) { // minor not available for this key, draw black inner with unavailable style
				canv.drawRect(majorMinorRect, mUnavailablePaint);
				canv.drawText("Minor", ((int) (minorLeft + wid * 0.1)), (int) (top + hei * 0.64), mUnavailableTextPaint);
			}
			else { // draw minor as selectable
				canv.drawRect(majorMinorRect, mKeyFillPaint);
				canv.drawRect(majorMinorRect, mKeyStrokePaint);
				canv.drawText("Minor", ((int) (minorLeft + wid * 0.1)), (int) (top + hei * 0.64), mTextPaint);
			}
			majorMinorRect.set(majorLeft, top, majorLeft + wid, top + hei);
			canv.drawRect(majorMinorRect, mKeySelectedFillPaint);
			canv.drawRect(majorMinorRect, mKeySelectedStrokePaint);
			canv.drawText("Major", ((int) (majorLeft + wid * 0.1)), (int) (top + hei * 0.64), mTextPaint);
		}
		
		// draw position markers (white lines next to first 4 position note buttons)
		int X1 = (int) (GX - (screenWidth * 0.07));
		int X2 = (int) (GX - (screenWidth * 0.06));

		mPositionRect.set(X1, (int)Y1 - 25, X2, (int) (Y1 - 10));
		canv.drawRect(mPositionRect, mTextPaint);

		mPositionRect.set(X1, (int)Y2 - 25, X2, (int) (Y2 - 10));
		canv.drawRect(mPositionRect, mTextPaint);
		
		mPositionRect.set(X1, (int)Y3 - 25, X2, (int) (Y3 - 10));
		canv.drawRect(mPositionRect, mTextPaint);
		
		mPositionRect.set(X1, (int)Y4 - 25, X2, (int) (Y4 - 10));
		canv.drawRect(mPositionRect, mTextPaint);

		// go through all note circles and draw the ones whose index is contained in the currentKey array
		int loopIndex = 0;
		for (Note circle: allNoteCircles) {
			
			drawPosX = (float) circle.mX; // set the center X of the circle to be drawn
			// The shape is drawn 0.4 radius above mY, but getTouchedNoteCircle tests against the
			// unshifted mY, so the touch area sits that far below the drawn shape.
			drawPosY = (float) (circle.mY - (circle.radius * 0.4)); // set the center Y of the circle to be drawn, shifted up a bit
			
			// Linear scan of the key array for every note; a duplicate index would draw the note
			// twice.
			for (int circleIndex : currentKey) {
				if (loopIndex == circleIndex) { // looking for a match between the note we're going through and the notes in the current key
					// Open strings are drawn as squares, other notes as circles.
					if (circle.isOpenString) {
						// Enharmonic pairs have different names, so only the touched spelling is
						// highlighted.
						if ( (playingNoteCircle != null) && (playingNoteCircle.mName == circle.mName) ) {
						canv.drawRect(drawPosX - circle.radius, drawPosY - circle.radius, drawPosX + circle.radius, drawPosY + circle.radius, mNoteCirclePlayingPaint); // draw the rect
						}
						else {
                            canv.drawRect(drawPosX - circle.radius, drawPosY - circle.radius, drawPosX + circle.radius, drawPosY + circle.radius, mNoteCirclePaintFill); // draw the rect
                        }
						canv.drawRect(drawPosX - circle.radius, drawPosY - circle.radius, drawPosX + circle.radius, drawPosY + circle.radius, mNoteCirclePaintStroke); // draw the border
						// The note name image is inset to 80 percent of the radius.
						mTextRect.set((int)(drawPosX - (circle.radius * 0.8)), (int)(drawPosY - (circle.radius * 0.8)), (int)(drawPosX + (circle.radius * 0.8)), (int)(drawPosY + (circle.radius * 0.8)));
						canv.drawBitmap(circle.mBitmap, null, mTextRect, null); // draw the note name text image
					}
					else {
						if ( (playingNoteCircle != null) && (playingNoteCircle.mName == circle.mName) ) {
							canv.drawCircle(drawPosX, drawPosY, circle.radius, mNoteCirclePlayingPaint); // draw the fill
							}
						else {
                            canv.drawCircle(drawPosX, drawPosY, circle.radius, mNoteCirclePaintFill); // draw the fill
                        }
						canv.drawCircle(drawPosX, drawPosY, circle.radius, mNoteCirclePaintStroke); // draw the border
						mTextRect.set((int)(drawPosX - (circle.radius * 0.8)), (int)(drawPosY - (circle.radius * 0.8)), (int)(drawPosX + (circle.radius * 0.8)), (int)(drawPosY + (circle.radius * 0.8)));
						canv.drawBitmap(circle.mBitmap, null, mTextRect, null); // draw the note name text image
					}
				}
			}
			loopIndex++;
		} // end for (Note circle: allNoteCircles)
	} // end onDraw()
	
	// first declare 2 variables, xTouch and yTouch. Assign them values appropriate to
	// the type of event being recognized by the following 'switch' statement.
	// then checks in turn for a touched note, key button, or major/minor box
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Index of the pointer that changed; used only for ACTION_POINTER_DOWN, while ACTION_DOWN
		// always reads pointer 0.
		final int actionIndex = event.getActionIndex();
		final int touchAction = event.getActionMasked();
		switch (touchAction) {

		case MotionEvent.ACTION_DOWN: {
			int xTouch = (int) event.getX(0);
			int yTouch = (int) event.getY(0);
			// Hits are checked in the order note, key button, major/minor box; only the first
			// match is acted on.
			Note touchedNoteCircle = obtainTouchedNoteCircle(xTouch, yTouch);
			if (touchedNoteCircle == null) {
				KeySignature touchedKeyCircle = obtainTouchedCoFCircle(xTouch, yTouch);
				if (touchedKeyCircle == null) {
					findTouchedMajorMinor(xTouch, yTouch);
				}
			}
			invalidate(); // force redraw
			break;
		}
		case MotionEvent.ACTION_POINTER_DOWN: {
			final int xTouch = (int) event.getX(actionIndex);
			final int yTouch = (int) event.getY(actionIndex);
			Note touchedNoteCircle = obtainTouchedNoteCircle(xTouch, yTouch);
				if (touchedNoteCircle == null) {
					KeySignature touchedKeyCircle = obtainTouchedCoFCircle(xTouch, yTouch);
						if (touchedKeyCircle == null) {
							findTouchedMajorMinor(xTouch, yTouch);
							}
						}
                invalidate(); // force redraw
                break;
            }
		}

		// Consumes the gesture, so its later events, a second finger's among them, reach this view.
		return true;
	} // end onTouchEvent

	
	/**
	 * Returns 0 in the layout editor, where setScreenSize skipped creating the pool.
	 */
	private int loadSound(int resId){
		int soundID = 0;
		if (!isInEditMode()) {
			soundID = mSoundPool.load(mContext, resId, 1);
		}
		return soundID;
	}
	
	
	/**
	 * Releases any previous pool first, so its resources are freed before a new one replaces it.
	 * Up to 3 sounds play at once on the music stream.
	 */
	public boolean initSoundPool() {
		// Dispose of the last SoundPool if it still exists
		if (mSoundPool != null) {
			mSoundPool.release();
			mSoundPool = null;
		}
		mSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		
		mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
					soundPoolLoaded = true;
                }
        });

		// The flag is true as soon as the pool exists, without waiting for onLoadComplete.
		soundPoolLoaded = true;
		return soundPoolLoaded; // always true
	}
	

//	method to create KeySignature objects for the key buttons, with their screen XY locations
	private void initKeySignatures() {
		
        // Three columns at 20, 45 and 70 percent of the Circle of Fifths width, and seven rows 8
        // percent of screen height apart. Map keys use "f"/"s" spellings while display names use
        // "b"/"#".
        float col0X =  (float) (CoFRect.width() * 0.2);
        float col1X = (float) (CoFRect.width() * 0.45);
        float col2X = (float) (CoFRect.width() * 0.7);
        float row0Y = (float) (screenHeight * 0.14);
        float row1Y = (float) (screenHeight * 0.22);
        float row2Y = (float) (screenHeight * 0.30);
        float row3Y =  (float) (screenHeight * 0.38);
        float row4Y =  (float) (screenHeight * 0.46);
        float row5Y = (float) (screenHeight * 0.54);
        float row6Y = (float) (screenHeight * 0.62);

        // The third argument is 1 for the keys given no minor array (Ab, Db) and 2 for the key
        // given no major array (G#). onDraw greys out the minor box when majorMinor is 1 and the
        // major box when it is 2.
        allKeySignatures.put("Af", new KeySignature(mContext, "Ab",  1,
                col0X, row0Y, AfMaj, null, R.drawable.afwhite));
        allKeySignatures.put("A", new KeySignature(mContext, "A",  0,
                col1X, row0Y, AMaj, AMin, R.drawable.awhite));
        allKeySignatures.put("Bf", new KeySignature(mContext, "Bb", 0,
                col0X, row1Y, BfMaj, BfMin, R.drawable.bfwhite));
        allKeySignatures.put("B", new KeySignature(mContext, "B", 0,
                col1X, row1Y, BMaj, BMin, R.drawable.bwhite));
        allKeySignatures.put("C", new KeySignature(mContext, "C", 0,
                col1X, row2Y, CMaj, CMin, R.drawable.cwhite));
        allKeySignatures.put("Cs", new KeySignature(mContext, "C#", 0,
                col2X, row2Y, CsMaj, CsMin, R.drawable.cswhite));
        allKeySignatures.put("Df", new KeySignature(mContext, "Db", 1,
                col0X, row3Y, DfMaj, null, R.drawable.dfwhite));
        allKeySignatures.put("D", new KeySignature(mContext, "D", 0,
                col1X, row3Y, DMaj, DMin, R.drawable.dwhite));
        allKeySignatures.put("Ef", new KeySignature(mContext, "Eb", 0,
                col0X, row4Y, EfMaj, EfMin, R.drawable.efwhite));
        allKeySignatures.put("E", new KeySignature(mContext, "E", 0,
                col1X, row4Y, EMaj, EMin, R.drawable.ewhite));
        allKeySignatures.put("F", new KeySignature(mContext, "F", 0,
                col1X, row5Y, FMaj, FMin, R.drawable.fwhite));
        allKeySignatures.put("Fs", new KeySignature(mContext, "F#", 0,
                col2X, row5Y, FsMaj, FsMin, R.drawable.fswhite));
        allKeySignatures.put("G", new KeySignature(mContext, "G", 0,
                col1X, row6Y, GMaj, GMin, R.drawable.gwhite));
        allKeySignatures.put("Gs", new KeySignature(mContext, "G#", 2,
                col2X, row6Y, null, GsMin, R.drawable.gswhite));

		
	} // end of initKeySignatures

//	method to set screen XY locations, images and sounds to notes
	private void initNoteButtons() {
		    // Note constructor, in this format: Note (Context ct, String name, int type, float X, float Y, int screenWidth, int imageResID, int mp3resID) 
			// initialize Open String Notes
			Note g3o = new Note(mContext, "G3o", 1, GX, YOpen,
    				screenWidth, R.drawable.g, loadSound(R.raw.g3staccato) );
    	g3o.setIsOpenString(true);
    	allNoteCircles.add(g3o);

    	// Enharmonic pairs share one loaded sample and one screen position; which of the pair
    	// shows depends on which index the key array holds.
    	int gsaf3 = loadSound(R.raw.gsaf3staccato);
    	allNoteCircles.add(new Note(mContext, "G#3", 1, GX, YLo1,
    			screenWidth, R.drawable.gs, gsaf3));
    	
    	allNoteCircles.add(new Note(mContext, "Ab3", 1, GX, YLo1,
    			screenWidth, R.drawable.af, gsaf3));
    	
    	allNoteCircles.add(new Note(mContext, "A3", 1, GX, Y1,
				screenWidth, R.drawable.a, loadSound(R.raw.a3staccato)));
    	
        int asbf3 = loadSound(R.raw.asbf3staccato);
    	allNoteCircles.add(new Note(mContext, "A#3", 1, GX, YLo2,
    			screenWidth, R.drawable.as, asbf3));
    	
    	allNoteCircles.add(new Note(mContext, "Bb3", 1, GX, YLo2,
    			screenWidth, R.drawable.bf, asbf3));
    	
    	allNoteCircles.add(new Note(mContext, "B3", 1, GX, Y2,
    			screenWidth, R.drawable.b, loadSound(R.raw.b3staccato)));
    	
    	allNoteCircles.add(new Note(mContext, "C4", 1, GX, Y3,
    			screenWidth, R.drawable.c, loadSound(R.raw.c4staccato)));

        int csdf4 = loadSound(R.raw.csdf4staccato);
		allNoteCircles.add(new Note(mContext, "C#4", 1, GX, YHi3Lo4,
    			screenWidth, R.drawable.cs, csdf4));
    	
    	allNoteCircles.add(new Note(mContext, "Db4", 1, GX, YHi3Lo4,
    			screenWidth, R.drawable.df, csdf4));

        // Kept in a variable because the open D string note reuses this sample; a4 and e5 are
        // reused the same way.
        int d4 = loadSound(R.raw.d4staccato);
        allNoteCircles.add(new Note(mContext, "D4", 1, GX, Y4,
    			screenWidth, R.drawable.d, d4));
    	
    	// initialize Open String Notes
    	Note d4o = new Note(mContext, "D4o", 1, DX, YOpen,
    			screenWidth, R.drawable.d, d4);
    	d4o.setIsOpenString(true);
    	allNoteCircles.add(d4o);
    	
    	int dsef4 = loadSound(R.raw.dsef4staccato);
    	allNoteCircles.add(new Note(mContext, "D#4", 1, DX, YLo1,
    			screenWidth, R.drawable.ds, dsef4));
    	
    	allNoteCircles.add(new Note(mContext, "Eb4", 1, DX, YLo1,
    			screenWidth, R.drawable.ef, dsef4));
    	
    	allNoteCircles.add(new Note(mContext, "E4", 1, DX, Y1,
    			screenWidth, R.drawable.e, loadSound(R.raw.e4staccato)));
    	
    	allNoteCircles.add(new Note(mContext, "F4", 1, DX, YLo2,
    			screenWidth, R.drawable.f, loadSound(R.raw.f4staccato)));
    	
    	int fsgf4 = loadSound(R.raw.fsgf4staccato);
    	allNoteCircles.add(new Note(mContext, "F#4", 1, DX, Y2,
    			screenWidth, R.drawable.fs, fsgf4));
    	
    	allNoteCircles.add(new Note(mContext, "Gb4", 1, DX, Y2,
    			screenWidth, R.drawable.gf, fsgf4));
    	
    	allNoteCircles.add(new Note(mContext, "G4", 1, DX, Y3,
    			screenWidth, R.drawable.g, loadSound(R.raw.g4staccato)));

    	int gsaf4 = loadSound(R.raw.gsaf4staccato);
    	allNoteCircles.add(new Note(mContext, "G#4", 1, DX, YHi3Lo4,
    			screenWidth, R.drawable.gs, gsaf4));

    	allNoteCircles.add(new Note(mContext, "Ab4", 1, DX, YHi3Lo4,
    			screenWidth, R.drawable.af, gsaf4));

        int a4 = loadSound(R.raw.a4staccato);
        allNoteCircles.add(new Note(mContext, "A4", 1, DX, Y4,
    			screenWidth, R.drawable.a, a4));

    	// initialize Open String Notes
    	Note a4o = new Note(mContext, "A4o", 1, AX, YOpen,
    			screenWidth, R.drawable.a, a4 );
    	a4o.setIsOpenString(true);
    	allNoteCircles.add(a4o);

    	int asbf4 = loadSound(R.raw.asbf4staccato);
    	allNoteCircles.add(new Note(mContext, "A#4", 1, AX, YLo1,
    			screenWidth, R.drawable.as, asbf4));

    	allNoteCircles.add(new Note(mContext, "Bb4", 1, AX, YLo1,
    			screenWidth, R.drawable.bf, asbf4));

    	allNoteCircles.add(new Note(mContext, "B4", 1, AX, Y1,
    			screenWidth, R.drawable.b, loadSound(R.raw.b4staccato)));

    	allNoteCircles.add(new Note(mContext, "C5", 1, AX, YLo2,
    			screenWidth, R.drawable.c, loadSound(R.raw.c5staccato)));

    	int csdf5 = loadSound(R.raw.csdf5staccato);
    	allNoteCircles.add(new Note(mContext, "C#5", 1, AX, Y2,
    			screenWidth, R.drawable.cs, csdf5));
    	
    	allNoteCircles.add(new Note(mContext, "Db5", 1, AX, Y2,
    			screenWidth, R.drawable.df, csdf5));
    	
    	allNoteCircles.add(new Note(mContext, "D5", 1, AX, Y3,
    			screenWidth, R.drawable.d, loadSound(R.raw.d5staccato)));

    	int dsef5 = loadSound(R.raw.dsef5staccato);
		allNoteCircles.add(new Note(mContext, "D#5", 1, AX, YHi3Lo4,
    			screenWidth, R.drawable.ds, dsef5));

    	allNoteCircles.add(new Note(mContext, "Eb5", 1, AX, YHi3Lo4,
    			screenWidth, R.drawable.ef, dsef5));

    	int e5 = loadSound(R.raw.e5staccato);
    	allNoteCircles.add(new Note(mContext, "E5", 1, AX, Y4,
    			screenWidth, R.drawable.e, e5));
    	
    	// initialize Open String Notes
    	Note e5o = new Note(mContext, "E5o", 1, EX, YOpen,
    			screenWidth, R.drawable.e, e5 );
    	e5o.setIsOpenString(true);
    	allNoteCircles.add(e5o);

    	allNoteCircles.add(new Note(mContext, "F5", 1, EX, YLo1,
    			screenWidth, R.drawable.f, loadSound(R.raw.f5staccato)));

    	int fsgf5 = loadSound(R.raw.fsgf5staccato);
    	allNoteCircles.add(new Note(mContext, "F#5", 1, EX, Y1,
    			screenWidth, R.drawable.fs, fsgf5));

    	allNoteCircles.add(new Note(mContext, "Gb5", 1, EX, Y1,
    			screenWidth, R.drawable.gf, fsgf5));

    	allNoteCircles.add(new Note(mContext, "G5", 1, EX, YLo2,
    			screenWidth, R.drawable.g, loadSound(R.raw.g5staccato)));

    	int gsaf5 = loadSound(R.raw.gsaf5staccato); 
    	allNoteCircles.add(new Note(mContext, "G#5", 1, EX, Y2,
    			screenWidth, R.drawable.gs, gsaf5));

    	allNoteCircles.add(new Note(mContext, "Ab5", 1, EX, Y2,
    			screenWidth, R.drawable.af, gsaf5));

    	allNoteCircles.add(new Note(mContext, "A5", 1, EX, Y3,
    			screenWidth, R.drawable.a, loadSound(R.raw.a5staccato)));

    	int asbf5 = loadSound(R.raw.asbf5staccato); 
    	allNoteCircles.add(new Note(mContext, "A#5", 1, EX, YHi3Lo4,
    			screenWidth, R.drawable.as, asbf5));

    	allNoteCircles.add(new Note(mContext, "Bb5", 1, EX, YHi3Lo4,
    			screenWidth, R.drawable.bf, asbf5));

    	allNoteCircles.add(new Note(mContext, "B5", 1, EX, Y4,
    			screenWidth, R.drawable.b, loadSound(R.raw.b5staccato)));
		
	} // end of initNoteButtons
	
//	method that finds the key button touched and selects its key signature
	public KeySignature obtainTouchedCoFCircle(int xTouch, int yTouch) {
		
		// Maps the touched button's display name back to its map key and sets currentKeyName.
		KeySignature circle = getTouchedKey(xTouch, yTouch);
		if (circle != null) {
			if (circle.keyName.equalsIgnoreCase("A")) {
				currentKeySignature = allKeySignatures.get("A");
				currentKeyName = "A Major";
			}
			else if (circle.keyName.equalsIgnoreCase("E")) {
				currentKeySignature = allKeySignatures.get("E");
				currentKeyName = "E Major";
			}
			else if (circle.keyName.equalsIgnoreCase("B")) {
				currentKeySignature = allKeySignatures.get("B");
				currentKeyName = "B Major";
			}
			else if (circle.keyName.equalsIgnoreCase("F#")) {
				currentKeySignature = allKeySignatures.get("Fs");
				currentKeyName = "F# Major";
			}
			else if (circle.keyName.equalsIgnoreCase("Db")) {
				currentKeySignature = allKeySignatures.get("Df");
				currentKeyName = "Db Major";
			}
			else if (circle.keyName.equalsIgnoreCase("Ab")) {
				currentKeySignature = allKeySignatures.get("Af");
				currentKeyName = "Ab Major";
			}
			else if (circle.keyName.equalsIgnoreCase("Eb")) {
				currentKeySignature = allKeySignatures.get("Ef");
				currentKeyName = "Eb Major";
			}
			else if (circle.keyName.equalsIgnoreCase("Bb")) {
				currentKeySignature = allKeySignatures.get("Bf");
				currentKeyName = "Bb Major";
			}
			else if (circle.keyName.equalsIgnoreCase("F")) {
				currentKeySignature = allKeySignatures.get("F");
				currentKeyName = "F Major";
			}
			else if (circle.keyName.equalsIgnoreCase("C")) {
				currentKeySignature = allKeySignatures.get("C");
				currentKeyName = "C Major";
			}
			else if (circle.keyName.equalsIgnoreCase("G")) {
				currentKeySignature = allKeySignatures.get("G");
				currentKeyName = "G Major";
			}
			else if (circle.keyName.equalsIgnoreCase("D")) {
				currentKeySignature = allKeySignatures.get("D");
				currentKeyName = "D Major";
			}
			else if (circle.keyName.equalsIgnoreCase("F#")) {
				currentKeySignature = allKeySignatures.get("Fs");
				currentKeyName = "F#";
			}
			else if (circle.keyName.equalsIgnoreCase("C#")) {
				currentKeySignature = allKeySignatures.get("Cs");
				currentKeyName = "C#";
			}
			else if (circle.keyName.equalsIgnoreCase("G#")) {
				currentKeySignature = allKeySignatures.get("Gs");
				currentKeyName = "G#";
			}
			else if (circle.keyName.equalsIgnoreCase("D#")) {
				currentKeySignature = allKeySignatures.get("Ds");
				currentKeyName = "D#";
			}
		}
		return circle;
	}
	
	/**
	 * Uses the same square as onDraw, inclusive on all edges. HashMap order is unspecified, so
	 * buttons must not overlap. At 1080x1920, rows are 153.6 px apart and columns 135 px apart,
	 * both more than the 120 px button.
	 */
	private KeySignature getTouchedKey(int xTouch, int yTouch) {
		KeySignature touched = null;
		for (KeySignature ks: allKeySignatures.values()) {
			if ( (xTouch >= ks.xCoord - mKeyButtonSize)
					&& (xTouch <= ks.xCoord + mKeyButtonSize)
					&& (yTouch >= ks.yCoord - mKeyButtonSize)
					&& (yTouch <= ks.yCoord + mKeyButtonSize) ) {
				touched = ks;
				break;
			}
		}
		return touched;
	}
	
	public void findTouchedMajorMinor(int xTouch, int yTouch) { 
		// Same layout as the major/minor boxes in onDraw; change both together.
		int wid = (int) (screenWidth * 0.2);
		int hei = (int) (screenHeight * 0.06);
		int top = (int) (screenHeight * 0.7f);
		int minorLeft = (int) (CoFRect.width() * 0.1);
		int majorLeft = minorLeft + wid + 20;
		
		if ( (xTouch >= minorLeft) && (xTouch <= minorLeft + wid) && (yTouch >= top) && (yTouch <= top + hei) ) {
			// currentKey is refreshed right after switching, so a hit test before the next draw
			// already uses the new scale.
			currentKeySignature.setKeySignatureToMinor();
			currentKey = currentKeySignature.notes;
		}
		else if ( (xTouch >= majorLeft) && (xTouch <= majorLeft + wid) && (yTouch >= top) && (yTouch <= top + hei) ) {
			currentKeySignature.setKeySignatureToMajor();
			currentKey = currentKeySignature.notes;
		}
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec); // need to call super to measure view size
		// The background is stretched to the measured view size, which is only known here.
		mViolinBG.set(0, 0, getMeasuredWidth(), getMeasuredHeight()); // allows for setting the background when the screen size is known
	}
	
//	method that finds the note circle touched and plays the associated sound
	public Note obtainTouchedNoteCircle(int xTouch, int yTouch) {
		Note touchedNoteCircle = getTouchedNoteCircle(xTouch, yTouch);
		if (touchedNoteCircle != null) {
	    	// Stays set after the finger lifts; the highlight moves only when another note is
	    	// touched.
	    	playingNoteCircle = touchedNoteCircle;
		}
        return touchedNoteCircle; // return null if no circle was found
	}

	// see if touch event occurred with a note that's currently in key
	private Note getTouchedNoteCircle(int xTouch, int yTouch) {
		Note touched = null;
		int loopIndex = 0;
		for (Note noteCircle: allNoteCircles) {
			for (int circleIndex : currentKey) {
				// Squared distances avoid a square root, and the edge counts as a hit. Only notes
				// whose index is in currentKey can be hit.
				if ( (loopIndex == circleIndex)
						&& ( (noteCircle.mX - xTouch) * (noteCircle.mX - xTouch) ) + ( (noteCircle.mY - yTouch) * (noteCircle.mY - yTouch) ) <= (noteCircle.radius * noteCircle.radius) ){
					touched = noteCircle;
					if (soundPoolLoaded) {
						// Arguments are the sound id, left and right volume 1, priority 1, no loop
						// and normal rate.
						mSoundPool.play(touched.mp3resID, 1, 1, 1, 0, 1);
					}
					// This leaves only the inner loop. Scanning continues, so if two in-key notes
					// both cover the touch, both sounds play and the later note is returned.
					break;
				}
			}
			loopIndex++;
		}
		return touched;
	}


} // end class CirclesDrawingView
