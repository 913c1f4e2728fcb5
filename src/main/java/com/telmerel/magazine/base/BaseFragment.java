/*
 * Gives fragments the same start-up as the activity base: onCreateView inflates the ViewBinding
 * named by the subclass's type argument by reflection and returns its root, then onViewCreated
 * runs initView, initData and initListener in that order, so the hooks always see a bound view.
 */
package com.telmerel.magazine.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    protected T viewBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = getBinding(inflater, container);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initListener();
    }

    /**
     * 由子类的泛型参数（XxxBinding）调用其静态 inflate(LayoutInflater, ViewGroup, boolean) 得到布局
     */
    @SuppressWarnings("unchecked")
    private T getBinding(LayoutInflater inflater, ViewGroup container) {
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        // As in the activity base, the subclass must extend BaseFragment<XxxBinding> directly or
        // these casts throw ClassCastException.
        Class<T> clazz = (Class<T>) type.getActualTypeArguments()[0];
        try {
            Method inflate = clazz.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // attachToParent is false because the fragment manager adds the returned root to the
            // container itself; passing true would attach it before the fragment manager does.
            return (T) inflate.invoke(null, inflater, container, false);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected abstract int getLayoutResource();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
