/*
 * Binds PersonalActivity's avatar and nickname views and routes clicks on the icon and nickname
 * rows to changeIcon and changeNick. unbind clears the fields and both listeners and may run only
 * once.
 */
package com.torlavex.andy.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlavex.andy.R;
import com.torlavex.andy.view.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PersonalActivity target;
    private View view2131296427;
    private View view2131296428;

    @UiThread
    public PersonalActivity_ViewBinding(PersonalActivity target) {
        // Uses the window's decor view, so ids resolve anywhere on the screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
        super(target, source);
        this.target = target;

        // Required lookups throw if an id is missing or the view has another type; the quoted text
        // labels the field in that error.
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.activiyt_personal_user_icon, "field 'userIcon'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.activiyt_personal_user_name, "field 'userName'", TextView.class);
        
        // Each row keeps its own field so unbind can later detach its listener.
        view2131296427 = Utils.findRequiredView(source, R.id.activity_personal_icon_layout, "method 'changeIcon'");
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled.
        view2131296427.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeIcon(p0);
            }
        });

        view2131296428 = Utils.findRequiredView(source, R.id.activity_personal_nickname_layout, "method 'changeNick'");
        view2131296428.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeNick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        PersonalActivity target = this.target;
        // Calling unbind a second time throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userIcon = null;
        target.userName = null;

        // Detaching both listeners drops the rows' references to the activity.
        view2131296427.setOnClickListener(null);
        view2131296427 = null;
        view2131296428.setOnClickListener(null);
        view2131296428 = null;

        super.unbind();
    }
}
