package o;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/** Builds a ModelDataLoader, given the factory that builds the loaders it may delegate to. */
public interface ModelDataLoaderFactory<Model, Data> {
    ModelDataLoader<Model, Data> create(MultiModelLoaderFactory factory);
}
