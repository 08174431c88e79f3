/*
 * Presentation model that declares no properties or commands beyond those of
 * AbstractPresentationModel.
 */
package com.melnenix.ui.pm;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class EmptyPM extends AbstractPresentationModel {
}
