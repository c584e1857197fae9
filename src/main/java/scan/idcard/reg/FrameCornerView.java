/*
 * Draws eight red lines that form L-shaped marks at the four corners of the rectangle held in
 * left, top, right and bottom. Each constructor first reads the default display size through
 * initScreenSize, because the rectangle and the corner length are worked out as percentages of it.
 * onDraw then only reads the stored fields. The two screen-based constructors place the rectangle
 * at 1–99% of the width and 2–98% of the height. The positional constructor insets a rectangle
 * given by the caller by 1% of the screen on each side.
 */
package scan.idcard.reg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

public class FrameCornerView extends ImageView 
{
	private Context context = null;
	private Paint paint = null;
	
	private int screenWidth = 0;
	private int screenHeight = 0;
	
	private int left = 0;
	private int top = 0;
	private int right = 0;
	private int bottom = 0;
	
	/**
	 * Unit for the arm length: horizontal arms span twice this value and vertical arms three times
	 * it. Only the positional constructor sets it, so in the other two constructors it stays 0.
	 */
	private int cornerLength = 0;
	
	public FrameCornerView(Context context) 
	{
		super(context);
		// Must be assigned before initScreenSize, which gets the WindowManager from this context.
		this.context = context;
		
		initScreenSize();
		
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.RED);
		
		// Multiplying before dividing keeps integer precision. For a 1080x1920 screen: left=10,
		// right=1069, top=38 (38.4 truncated), bottom=1881.
		left = screenWidth * 1/100;
		right = screenWidth * 99/100;
		top = screenHeight * 2/100;
		bottom = screenHeight * 98/100;
	}
	
	public FrameCornerView(Context context, int left, int width, int top, int height) 
	{
		super(context);
		this.context = context;
		
		initScreenSize();
		
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.RED);
		
		// Example: screen width 1080, left=100, width=800 gives cornerLength=10, this.left=110 and
		// this.right=890. Here left means the parameter, not the field.
		cornerLength = screenWidth * 1/100;
		this.left = screenWidth * 1/100 + left;
		this.right = left+width - screenWidth * 1/100;
		this.top = screenHeight * 1/100 + top;
		this.bottom = top+height - screenHeight * 1/100;
	}

	public FrameCornerView(Context context, AttributeSet attributeSet) 
	{
		super(context, attributeSet);
		this.context = context;
		
		initScreenSize();
		
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		// Only this constructor sets a stroke width. The others draw with Paint's default hairline
		// stroke.
		paint.setStrokeWidth(6);
		paint.setColor(Color.RED);
		
		left = screenWidth * 1/100;
		right = screenWidth * 99/100;
		top = screenHeight * 2/100;
		bottom = screenHeight * 98/100;
	}
	
	@Override
    public void onDraw(Canvas canvas) 
	{
        super.onDraw(canvas);
        
        // Starting 3 pixels outside the corner makes the horizontal arm overhang the vertical one.
        // With cornerLength 10 the top-left arm runs from left-3 to left+20, and the vertical arm
        // runs down to top+30.
        canvas.drawLine(left-3, top, left+cornerLength*2, top, paint);
        canvas.drawLine(left, top, left, top+cornerLength*3, paint);
        
        canvas.drawLine(left-3, bottom, left+cornerLength*2, bottom, paint);
        canvas.drawLine(left, bottom, left, bottom-cornerLength*3, paint);
        
        // The right corners mirror the left ones: the overhang goes to right+3 and the arms extend
        // inward.
        canvas.drawLine(right+3, top, right-cornerLength*2, top, paint);
        canvas.drawLine(right, top, right, top+cornerLength*3, paint);
        
        canvas.drawLine(right+3, bottom, right-cornerLength*2, bottom, paint);
        canvas.drawLine(right, bottom, right, bottom-cornerLength*3, paint);
    }
	
	private void initScreenSize()
	{
		Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();
	}
}
