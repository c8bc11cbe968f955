package com.didi.nav.driving.glidewrapper.spi;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.didi.nav.driving.glidewrapper.DiskCacheStrategyWrapper;
import com.didi.nav.driving.glidewrapper.GlideWrapperBuilder;
import com.didi.nav.driving.glidewrapper.RequestWrapperBuilder;
import com.didi.nav.driving.glidewrapper.RequestWrapperListener;
import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException;
import com.didi.nav.driving.glidewrapper.target.TargetWrapper;
import com.didi.nav.driving.glidewrapper.transformation.BitmapTransformationWrapper;
import com.didi.nav.driving.glidewrapper.transformation.RoundRectTransformation;
import com.didi.nav.driving.glidewrapper.transformation.TransformStrategy;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * GlideWrapper 的底层实现：把包装的请求换成 Glide 的请求
 */
@ServiceProvider(GlideWrapperProvider.class)
public class GlideWrapperProviderImpl implements GlideWrapperProvider {

    @Override
    public <R> void into(RequestWrapperBuilder<R> builder, final TargetWrapper<R> targetWrapper) {
        RequestBuilder<R> request = buildRequest(builder);
        if (request == null) {
            return;
        }
        request.into(new CustomTarget<R>(targetWrapper.getWidth(), targetWrapper.getHeight()) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                targetWrapper.onLoadStarted(placeholder);
            }

            @Override
            public void onResourceReady(R resource, Transition<? super R> transition) {
                targetWrapper.onResourceReady(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                targetWrapper.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                targetWrapper.onLoadCleared(placeholder);
            }
        });
    }

    @Override
    public <R> void into(RequestWrapperBuilder<R> requestBuilder, ImageView imageView) {
        RequestBuilder<R> request = buildRequest(requestBuilder);
        if (request != null) {
            request.into(imageView);
        }
    }

    @Override
    public <R> void preload(RequestWrapperBuilder<R> builder) {
        RequestBuilder<R> request = buildRequest(builder);
        if (request == null) {
            return;
        }
        if (builder.getPreloadWidth() > 0 && builder.getPreloadHeight() > 0) {
            request.preload(builder.getPreloadWidth(), builder.getPreloadHeight());
        } else {
            request.preload();
        }
    }

    @Override
    public void pauseRequests(GlideWrapperBuilder builder) {
        RequestManager manager = requestManager(builder.getContext(), builder.getActivity(),
                builder.getFragmentActivity(), builder.getXFragment(), builder.getFragment(), builder.getView());
        if (manager != null) {
            manager.pauseRequests();
        }
    }

    @Override
    public void resumeRequests(GlideWrapperBuilder builder) {
        RequestManager manager = requestManager(builder.getContext(), builder.getActivity(),
                builder.getFragmentActivity(), builder.getXFragment(), builder.getFragment(), builder.getView());
        if (manager != null) {
            manager.resumeRequests();
        }
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    private static RequestManager requestManager(android.content.Context context, android.app.Activity activity,
            androidx.fragment.app.FragmentActivity fragmentActivity, androidx.fragment.app.Fragment xFragment,
            android.app.Fragment fragment, android.view.View view) {
        if (fragmentActivity != null) {
            return Glide.with(fragmentActivity);
        } else if (xFragment != null) {
            return Glide.with(xFragment);
        } else if (activity != null) {
            return Glide.with(activity);
        } else if (fragment != null) {
            return Glide.with(fragment);
        } else if (view != null) {
            return Glide.with(view);
        } else if (context != null) {
            return Glide.with(context);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <R> RequestBuilder<R> buildRequest(RequestWrapperBuilder<R> builder) {
        RequestManager manager = requestManager(builder.getContext(), builder.getActivity(),
                builder.getFragmentActivity(), builder.getXFragment(), builder.getFragment(), builder.getView());
        if (manager == null) {
            return null;
        }
        RequestBuilder<?> request;
        switch (builder.getMdDecoDeType()) {
            case RequestWrapperBuilder.AS_BITMAP:
                request = manager.asBitmap();
                break;
            case RequestWrapperBuilder.AS_FILE:
                request = manager.asFile();
                break;
            case RequestWrapperBuilder.AS_GIF:
                request = manager.asGif();
                break;
            default:
                request = manager.asDrawable();
                break;
        }
        RequestBuilder<R> result = ((RequestBuilder<R>) request).load(builder.getUrl());
        if (builder.getPlaceHolderResId() != -1) {
            result = result.placeholder(builder.getPlaceHolderResId());
        }
        if (builder.getErrResId() != -1) {
            result = result.error(builder.getErrResId());
        }
        switch (builder.getDownsampleStrategy()) {
            case 1:
                result = result.centerCrop();
                break;
            case 2:
                result = result.centerInside();
                break;
            case 3:
                result = result.optionalFitCenter();
                break;
            case 4:
            case 9:
                result = result.circleCrop();
                break;
            case 5:
                result = result.fitCenter();
                break;
            default:
                break;
        }
        result = result.diskCacheStrategy(diskCacheStrategy(builder.getDiskCacheStrategy()))
                .skipMemoryCache(builder.isSkipMemory());
        if (builder.getOverrideWidth() > 0 && builder.getOverrideHeight() > 0) {
            result = result.override(builder.getOverrideWidth(), builder.getOverrideHeight());
        }
        List<Transformation<Bitmap>> transformations = transformations(builder.getTransformations());
        if (!transformations.isEmpty()) {
            result = result.transform(transformations.toArray(new Transformation[0]));
        }
        final RequestWrapperListener<R> listener = builder.getListener();
        if (listener != null) {
            result = result.listener(new RequestListener<R>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<R> target,
                        boolean isFirstResource) {
                    return listener.onLoadFailed(e == null ? null : new GlideWrapperException(e.getMessage(), e),
                            model, isFirstResource);
                }

                @Override
                public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource,
                        boolean isFirstResource) {
                    return listener.onResourceReady(resource, model, isFirstResource);
                }
            });
        }
        return result;
    }

    private static List<Transformation<Bitmap>> transformations(BitmapTransformationWrapper[] wrappers) {
        List<Transformation<Bitmap>> list = new ArrayList<>();
        if (wrappers == null) {
            return list;
        }
        for (BitmapTransformationWrapper wrapper : wrappers) {
            switch (wrapper.getTransformationType()) {
                case TransformStrategy.CENTER_CROP:
                case TransformStrategy.OPTIONAL_CENTER_CROP:
                    list.add(new CenterCrop());
                    break;
                case TransformStrategy.CENTER_INSIDE:
                case TransformStrategy.OPTIONAL_CENTER_INSIDE:
                    list.add(new CenterInside());
                    break;
                case TransformStrategy.CIRCLE_CROP:
                case TransformStrategy.CIRCLE_SHAPE:
                case TransformStrategy.OPTIONAL_CIRCLE_CROP:
                    list.add(new CircleCrop());
                    break;
                case TransformStrategy.FIT_CENTER:
                case TransformStrategy.OPTIONAL_FIT_CENTER:
                    list.add(new FitCenter());
                    break;
                default:
                    break;
            }
            if (wrapper instanceof RoundRectTransformation) {
                list.add(new RoundedCorners(((RoundRectTransformation) wrapper).getRadius()));
            }
        }
        return list;
    }

    private static DiskCacheStrategy diskCacheStrategy(int strategy) {
        switch (strategy) {
            case DiskCacheStrategyWrapper.NONE:
                return DiskCacheStrategy.NONE;
            case DiskCacheStrategyWrapper.DATA:
                return DiskCacheStrategy.DATA;
            case DiskCacheStrategyWrapper.RESOURCE:
                return DiskCacheStrategy.RESOURCE;
            case DiskCacheStrategyWrapper.ALL:
                return DiskCacheStrategy.ALL;
            default:
                return DiskCacheStrategy.AUTOMATIC;
        }
    }
}
