package app;

public interface StreamTransformer<Upstream, Downstream> {
    DataStream<Downstream> transform();
}
