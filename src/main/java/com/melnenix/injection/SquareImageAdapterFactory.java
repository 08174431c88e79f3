/*
 * The constructor saves references only. get() asks each of the six providers once per invocation,
 * in parameter order, and forwards the values to PresentationModule.provideSquareImageAdapter.
 * BehaviorSubject<SquareImage> and BehaviorSubject<Boolean> are also requested by PM factories
 * here. Whether the adapter shares those streams with the PMs depends on whether their bindings
 * hand out one subject or a new one each time.
 */
package com.melnenix.injection;

import android.content.Context;

import com.melnenix.adapter.SquareImageAdapter;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.entity.SquareImage;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subjects.BehaviorSubject;

/**
 * Builds SquareImageAdapter via provideSquareImageAdapter from four BehaviorSubject streams plus a Context
 * and the sorted data set.
 */
public final class SquareImageAdapterFactory implements Factory<SquareImageAdapter> {
    private final PresentationModule module;
    /**
     * The four BehaviorSubject providers differ only in type argument, and each type argument names its
     * own binding.
     */
    private final Provider<BehaviorSubject<SquareImage>> squareImageSubjectProvider;
    private final Provider<BehaviorSubject<Integer>> integerSubjectProvider;
    /**
     * This is the general android.content.Context, a wider type than the Activity requested by
     * ImageGridAdapter4Factory.
     */
    private final Provider<Context> contextProvider;
    private final Provider<SortedSquareImageDataSet> imageDataSetProvider;
    private final Provider<BehaviorSubject<ControlAttribute>> controlAttributeSubjectProvider;
    private final Provider<BehaviorSubject<Boolean>> booleanSubjectProvider;

    public SquareImageAdapterFactory(
            PresentationModule module,
            Provider<BehaviorSubject<SquareImage>> squareImageSubjectProvider,
            Provider<BehaviorSubject<Integer>> integerSubjectProvider,
            Provider<Context> contextProvider,
            Provider<SortedSquareImageDataSet> imageDataSetProvider,
            Provider<BehaviorSubject<ControlAttribute>> controlAttributeSubjectProvider,
            Provider<BehaviorSubject<Boolean>> booleanSubjectProvider) {
        // These non-null checks only fire when assertions are enabled.
        assert module != null;
        this.module = module;
        assert squareImageSubjectProvider != null;
        this.squareImageSubjectProvider = squareImageSubjectProvider;
        assert integerSubjectProvider != null;
        this.integerSubjectProvider = integerSubjectProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert imageDataSetProvider != null;
        this.imageDataSetProvider = imageDataSetProvider;
        assert controlAttributeSubjectProvider != null;
        this.controlAttributeSubjectProvider = controlAttributeSubjectProvider;
        assert booleanSubjectProvider != null;
        this.booleanSubjectProvider = booleanSubjectProvider;
    }

    @Override
    public SquareImageAdapter get() {
        // The argument order follows the constructor, with Context and the data set placed between
        // the Integer and ControlAttribute subjects. Any change in the module method's parameters
        // must be mirrored here.
        SquareImageAdapter provided = module.provideSquareImageAdapter(squareImageSubjectProvider.get(), integerSubjectProvider.get(), contextProvider.get(), imageDataSetProvider.get(), controlAttributeSubjectProvider.get(), booleanSubjectProvider.get());
        // A null adapter from the module is turned into an exception.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static equivalent of the constructor, returning the Factory type.
     */
    public static Factory<SquareImageAdapter> create(
            PresentationModule module,
            Provider<BehaviorSubject<SquareImage>> squareImageSubjectProvider,
            Provider<BehaviorSubject<Integer>> integerSubjectProvider,
            Provider<Context> contextProvider,
            Provider<SortedSquareImageDataSet> imageDataSetProvider,
            Provider<BehaviorSubject<ControlAttribute>> controlAttributeSubjectProvider,
            Provider<BehaviorSubject<Boolean>> booleanSubjectProvider) {
        return new SquareImageAdapterFactory(module, squareImageSubjectProvider, integerSubjectProvider, contextProvider, imageDataSetProvider, controlAttributeSubjectProvider, booleanSubjectProvider);
    }
}
