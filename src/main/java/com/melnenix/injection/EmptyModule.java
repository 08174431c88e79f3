/*
 * Dagger module that declares no bindings and adds nothing to a component.
 */
package com.melnenix.injection;

import dagger.Module;

@Module
public class EmptyModule {


}
