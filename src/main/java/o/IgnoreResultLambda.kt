package o

public class IgnoreResultLambda private constructor():(RippleFadeOut) -> Unit,Any(){

    // Default callback: the value is ignored.
    public override fun invoke(fadeOut: RippleFadeOut) {}

  companion object{
      @JvmField
      val  INSTANCE=IgnoreResultLambda()
  }

    }
