/*
 * Each module instance owns one BehaviorSubject of SquareImage lists and hands that same subject
 * to every injection site, so all consumers share it and see its latest list.
 */
package com.melnenix.injection;

import android.app.Activity;

import com.melnenix.entity.SquareImage;

import dagger.Module;
import dagger.Provides;

import java.util.List;

@Module
public class SquareImagesModule {
	rx.subjects.BehaviorSubject<List<SquareImage>>  subject;
	Activity activity;
	public  SquareImagesModule(Activity activity){
		// The subject is created once here, not in the provider, so repeated provisions return the
		// same subject.
		subject = rx.subjects.BehaviorSubject.create();
		this.activity = activity;
	}

	@Provides 
	rx.subjects.BehaviorSubject<List<SquareImage>> provideSquareImagesSubject() {
		return subject;
	}

}
