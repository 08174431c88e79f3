package com.melnenix.awesomecollage.binding.swiperefresh;

/**
 * The four colour resources of a swipe-refresh spinner, in the order it cycles through them.
 */
public class ColorScheme {
	public int firstColor;
	public int secondColor;
	public int thirdColor;
	public int fourthColor;

	public ColorScheme(int firstColor, int secondColor, int thirdColor, int fourthColor) {
		this.firstColor = firstColor;
		this.secondColor = secondColor;
		this.thirdColor = thirdColor;
		this.fourthColor = fourthColor;
	}
}
