/*
 * Adapts a Glide Bitmap resource into a BitmapDrawable resource. Size, recycling and
 * initialization pass straight to the wrapped bitmap resource, and each get call builds a
 * BitmapDrawable around its bitmap using the stored Resources.
 */
package o;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.Objects;

public final class BitmapDrawableWrapper implements Resource, Initializable
{
    private final Resources resources;
    private final Resource<Bitmap> delegate;
    
    public BitmapDrawableWrapper(final Resources resources, final Resource<Bitmap> imageResource) {
        // Both arguments are checked here, and requireNonNull throws NullPointerException with
        // this message, so later methods use the fields without null tests.
        this.resources = Objects.requireNonNull(resources, "Argument must not be null");
        this.delegate = Objects.requireNonNull(imageResource, "Argument must not be null");
    }
    
    @Override
    public final Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }
    
    @Override
    public final int getSize() {
        return this.delegate.getSize();
    }
    
    @Override
    public final void recycle() {
        this.delegate.recycle();
    }
    
    @Override
    public final void initialize() {
        final Resource<Bitmap> delegate = this.delegate;
        // Delegates that are not Initializable are skipped without error.
        if (delegate instanceof Initializable) {
            ((Initializable)delegate).initialize();
        }
    }
    
    @Override
    public final Object get() {
        // A new drawable is made on every call, but each one wraps the bitmap that the delegate
        // returns.
        return new BitmapDrawable(this.resources, this.delegate.get());
    }
}
