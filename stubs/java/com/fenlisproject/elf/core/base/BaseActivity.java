// Stand-in for Elf's BaseActivity (com.fenlisproject.elf), which no registry serves; written from
// this app's callers: it fills @IntentExtra fields, sets the @ContentView layout, binds @ViewId
// fields, @OnClick and @OnItemClick methods, and hands out the session storage.
package com.fenlisproject.elf.core.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;

import com.fenlisproject.elf.core.annotation.ContentView;
import com.fenlisproject.elf.core.annotation.IntentExtra;
import com.fenlisproject.elf.core.annotation.OnClick;
import com.fenlisproject.elf.core.annotation.OnItemClick;
import com.fenlisproject.elf.core.annotation.ViewId;
import com.fenlisproject.elf.core.data.SessionStorage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        for (Field field : getClass().getDeclaredFields()) {
            IntentExtra extra = field.getAnnotation(IntentExtra.class);
            if (extra != null && extras != null) {
                setField(field, extras.get(extra.value()));
            }
        }
        ContentView contentView = getClass().getAnnotation(ContentView.class);
        if (contentView != null) {
            setContentView(contentView.value());
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        for (Field field : getClass().getDeclaredFields()) {
            ViewId viewId = field.getAnnotation(ViewId.class);
            if (viewId != null) {
                setField(field, findViewById(viewId.value()));
            }
        }
        for (final Method method : getClass().getDeclaredMethods()) {
            OnClick onClick = method.getAnnotation(OnClick.class);
            if (onClick != null) {
                findViewById(onClick.value()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        invoke(method);
                    }
                });
            }
            OnItemClick onItemClick = method.getAnnotation(OnItemClick.class);
            if (onItemClick != null) {
                AdapterView<?> adapterView = (AdapterView<?>) findViewById(onItemClick.value());
                adapterView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        invoke(method, position);
                    }
                });
            }
        }
        onContentViewCreated();
    }

    protected void onContentViewCreated() {
    }

    public SessionStorage getDefaultSessionStorage() {
        return new SessionStorage(this);
    }

    private void setField(Field field, Object value) {
        try {
            field.setAccessible(true);
            field.set(this, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void invoke(Method method, Object... args) {
        try {
            method.setAccessible(true);
            method.invoke(this, args);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
