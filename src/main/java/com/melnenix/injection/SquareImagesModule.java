package com.melnenix.injection;

import android.app.Activity;

import com.melnenix.entity.SquareImage;

import dagger.Module;
import dagger.Provides;

import java.util.List;

@Module
public class SquareImagesModule {
	c.h.a_2<List<SquareImage>>  subject;
	Activity activity;
	public  SquareImagesModule(Activity activity){
		// Created once per module instance, so every injection from this component shares the same
		// subject object.
		subject = c.h.a_2.g();
		this.activity = activity;
	}

	@Provides 
	c.h.a_2<List<SquareImage>> provideSquareImagesSubject() {
		return subject;
	}

}
