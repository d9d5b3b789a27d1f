/*
 * Loads menu artwork through ImageLoader into static fields that stay null until loadImages runs.
 * Each image is requested in a fixed order; some results are kept in fields, while others are
 * loaded without keeping a reference here. loadImages reports success as a boolean instead of
 * throwing.
 */
package game2;

import render.GameImage;
import render.ImageLoader;

public final class MenuImages {

    /**
     * Each field is null until loadImages assigns it, so code reading one before a successful load
     * gets null.
     */
    public static GameImage menuTop;
	public static GameImage button;
	public static GameImage buttonSelected;
	public static GameImage arrowUp;
	public static GameImage arrowDown;
	public static GameImage arrowUpSelected;
	public static GameImage arrowDownSelected;
	public static GameImage menuBottom;
	public static GameImage logo;
	public static GameImage backButton;
	public static GameImage okButton;
	public static GameImage cancelButton;
	public static GameImage pauseButton;
	public static GameImage backButtonSelected;
	public static GameImage okButtonSelected;
	public static GameImage cancelButtonSelected;

	static {
		menuTop = (GameImage) null;
		button = (GameImage) null;
		buttonSelected = (GameImage) null;
		arrowUp = (GameImage) null;
		arrowDown = (GameImage) null;
		arrowUpSelected = (GameImage) null;
		arrowDownSelected = (GameImage) null;
		menuBottom = (GameImage) null;
		logo = (GameImage) null;
		backButton = (GameImage) null;
		okButton = (GameImage) null;
		cancelButton = (GameImage) null;
		pauseButton = (GameImage) null;
		backButtonSelected = (GameImage) null;
		okButtonSelected = (GameImage) null;
		cancelButtonSelected = (GameImage) null;
	}

	/**
	 * Returns true only if every load in the sequence finished without an exception.
	 */
	public static boolean loadImages() {
		try {
			MenuImages.menuTop = ImageLoader.load("/menu/menu_top.png", true);
			MenuImages.menuBottom = ImageLoader.load("/menu/menu_bottom.png", true);

			// The results of these rotated-variant loads are not stored in any field of this
			// class.
			ImageLoader.load("/menu/menu_top_rot.png", true);
			ImageLoader.load("/menu/menu_bottom_rot.png", true);

			MenuImages.button = ImageLoader.load("/menu/button2.png", true);
			MenuImages.buttonSelected = ImageLoader.load("/menu/button2_s.png", true);

			ImageLoader.load("/menu/button2.png", true);

			// Left and right arrows are loaded, but only the up and down arrows get fields.
			ImageLoader.load("/menu/arrow_l.png", true);
			ImageLoader.load("/menu/arrow_r.png", true);
			ImageLoader.load("/menu/arrow_l_s.png", true);
			ImageLoader.load("/menu/arrow_r_s.png", true);

			MenuImages.arrowUp = ImageLoader.load("/menu/arrow_u.png", true);
			MenuImages.arrowDown = ImageLoader.load("/menu/arrow_d.png", true);
			MenuImages.arrowUpSelected = ImageLoader.load("/menu/arrow_u_s.png", true);
			MenuImages.arrowDownSelected = ImageLoader.load("/menu/arrow_d_s.png", true);

			MenuImages.logo = ImageLoader.load("/menu/logo.png", true);

			// Unlike the other calls, lock.png uses the one-argument load.
			ImageLoader.load("/menu/lock.png");

			MenuImages.backButton = ImageLoader.load("/menu/back.png", true);
			MenuImages.okButton = ImageLoader.load("/menu/ok.png", true);
			MenuImages.cancelButton = ImageLoader.load("/menu/cancel.png", true);
			MenuImages.pauseButton = ImageLoader.load("/menu/pause.png", true);

			MenuImages.backButtonSelected = ImageLoader.load("/menu/back_s.png", true);
			MenuImages.okButtonSelected = ImageLoader.load("/menu/ok_s.png", true);
			MenuImages.cancelButtonSelected = ImageLoader.load("/menu/cancel_s.png", true);

			ImageLoader.load("/menu/pause_s.png", true);
		} catch (Exception e) {
			// A failure stops loading at that point: fields assigned earlier keep their images and
			// the rest stay null.
			return false;
		}

		return true;
	}
}
