/*
 * An arrow-style widget with a normal and a pressed image, chosen by the selected flag. Its drawn
 * position bobs vertically with the owning screen's time. Its bounds are padded by 3 pixels above
 * and below the sprite, and setTop moves the box while keeping that padding.
 */
package ui;

import render.GameImage;
import render.ScreenDraw;
import core.TextRenderer;

public final class Marker extends Widget 
{
	private int  padding     = 3;
	private float pulseAmount= 1;
	
	public Marker () {}
	
	public final void setPulseAmount (float a)
	{
		pulseAmount = a;		
	}
	public Marker( int x, int y, GameImage normal, GameImage pressed, int id)
	{
		this.id = id;
		// The box starts one padding above the requested y, and paint adds the padding back, so
		// the image itself is drawn at y.
		top = y - padding;
		left = x;
		if ((normal != null) && (pressed != null))
		{
			sprites = new GameImage[2];
			sprites[0] = normal;
			sprites[1] = pressed;
			bottom = top + sprites[0].getHeight() + (2 * padding);
			right = left + sprites[0].getWidth();
		}
		else
		{
			sprites = null;
			bottom = top + 10 + (2 * padding);
			right = left + 10;
		}
		this.id = id;
		selected = false;
		visible = true;
		enabled = true;
		
	}
	
	public final void setTop (int t)
	{
		int height = bottom - top;
		// Takes the sprite's intended top like the constructor and re-applies the padding, keeping
		// the box height unchanged.
		top = t - padding;
		bottom = top + height;
	}
   
	public final void paint ()
	{
		if (visible == true)
		{
			// The sprite swings by up to padding pixels on a sine of five times the owner's time.
			// A negative pulseAmount reverses the swing, so the paired up and down arrows move in
			// mirror. owner must be set before the first paint.
			int offsetY = (int)(pulseAmount * padding * Math.sin(5.0f * owner.getTime()));
			int top = this.top + padding + offsetY;
			// Without both images there are no sprites, and only the text is drawn.
			if (selected == false && sprites != null && sprites[0] != null )
				ScreenDraw.drawSprite(sprites[0], left, top, 20);
			else if (selected == true && sprites != null && sprites[1] != null )
				ScreenDraw.drawSprite(sprites[1], left, top, 20);

			// draw the text if it is available 
			if (text != null && text.length() > 0)
				TextRenderer.drawText (text, (left + right) / 2, (top + bottom) / 2, 3, textStyle);
		}
   }

}
