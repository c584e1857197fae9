/*
 * An ImageView that reports press changes and clicks to one optional PressListener.
 * drawableStateChanged compares isPressed with wasPressed, so the listener hears each transition
 * once rather than on every drawable-state update. Presses are reported at once, while releases
 * are posted to the view's message queue. performClick adds onPressClick after the normal click
 * handling.
 */
package scan.idcard.reg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PressableImageView extends ImageView 
{
	/**
	 * The last press state seen, used to detect a transition.
	 */
	private boolean wasPressed;
	private PressListener pressListener;

	public interface PressListener 
	{
		public void onPressedChanged(PressableImageView view, boolean pressed);
		public void onPressClick(PressableImageView view);
	}

	public void setPressListener(PressListener listener) 
	{
		this.pressListener = listener;
	}

	public PressableImageView(Context context) 
	{
		super(context);
	}

	public PressableImageView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public PressableImageView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void drawableStateChanged() 
	{
		super.drawableStateChanged();
		final boolean pressed = isPressed();
		
		if (pressed != wasPressed) 
		{
			if (!pressed) 
			{
				// On release, notify through the message queue.
				post(new Runnable() 
				{
					@Override
					public void run() 
					{
						// pressed is captured as false at posting time, so the posted task always
						// reports a release.
						notifyPressed(pressed);
					}
				});
			} 
			else 
			{
				// On press, notify right away.
				notifyPressed(pressed);
			}
			// Updated right away, so the next state change compares against the new state even
			// before the posted release runs.
			wasPressed = pressed;
		}
	}

	private void notifyPressed(boolean pressed) 
	{
		// With no listener set, notifications are dropped.
		if (pressListener != null) 
		{
			pressListener.onPressedChanged(this, pressed);
		}
	}
	
	@Override
	public boolean performClick()
	{
		// onPressClick runs after the normal click handling. The result of super is still returned.
		boolean res = super.performClick();
		
		if (pressListener != null) 
		{
			pressListener.onPressClick(this);
		}
		
		return res;
	}
}
