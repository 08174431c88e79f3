/*
 * Dagger component for SquareFragment that combines nine screen-level modules with the bindings
 * ApplicationComponent exports. Its single inject method fills the fragment's @Inject members.
 */
package com.melnenix.injection;

import com.melnenix.fregment.SquareFragment;

import dagger.Component;

@Component(dependencies={ApplicationComponent.class}, modules = {
		SquareImagesModule.class,
		NavigatorModule.class, 
		ActivityModule.class, 
		ContextModule.class,
		FragmentModule.class,
		EmptyModule.class,
		PresentationModule.class,
		ActionBarModule.class,
		ActivityResultModule.class
		})
public interface SquareFragmentComponent {
	void inject(SquareFragment squareFragment);
}
