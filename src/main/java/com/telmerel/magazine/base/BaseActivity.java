/*
 * Gives activities a common start-up: the ViewBinding named by the subclass's type argument is
 * inflated by reflection and set as the content view, then LoadingUtils.WithIt runs and the
 * subclass hooks initView, initData and initListener follow in that order.
 */
package com.telmerel.magazine.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.telmerel.magazine.utils.LoadingUtils;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    protected T viewBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = getBinding();
        setContentView(viewBinding.getRoot());
        LoadingUtils.WithIt(this);
        initView();
        initData();
        initListener();
    }

    /**
     * 由子类的泛型参数（XxxBinding）调用其静态 inflate(LayoutInflater) 得到布局
     */
    @SuppressWarnings("unchecked")
    private T getBinding() {
        // The runtime class must extend BaseActivity<XxxBinding> directly; if its superclass is
        // not parameterized, this cast throws ClassCastException outside the try.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Class<T> clazz = (Class<T>) type.getActualTypeArguments()[0];
        try {
            Method inflate = clazz.getMethod("inflate", LayoutInflater.class);
            return (T) inflate.invoke(null, getLayoutInflater());
        } catch (Exception e) {
            // Reflection failures, such as a binding class with no static inflate(LayoutInflater),
            // are rethrown unchecked so onCreate stops.
            throw new RuntimeException(e);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
