package app;

public final class ShadowAnimation extends CornerShape {
    float lastRadius = -1.0f;

    @Override
    public final void buildCornerPath(PathBuilder matrixStack, float x, float y, float radius) {
        matrixStack.startPath(0.0F, radius * y,
                180.0F, 90.0F);
        matrixStack.addArc(0.0F, 0.0F, 2.0F * radius * y,
                2.0F * radius * y, 180.0F,
                90.0F);
    }
}
