/*
 * Reports a chosen participant id and, separately, that the chooser was dismissed.
 */
package com.melnenix.awesomecollage.pm;

public interface ParticipatorSelectListener {
	void onParticipatorSelected(long id);

	void onDismissed();
}
