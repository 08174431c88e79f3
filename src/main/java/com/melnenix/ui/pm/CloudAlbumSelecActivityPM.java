package com.melnenix.ui.pm;

import org.robobinding.presentationmodel.AbstractPresentationModel;

/**
 * Root model of the cloud album picture grid. The container it is bound to has no bindings; the
 * action bar and the grid have their own models.
 */
public class CloudAlbumSelecActivityPM extends AbstractPresentationModel {
}
