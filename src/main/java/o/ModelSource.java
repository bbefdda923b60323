/*
 * Value object describing where a model is loaded from, by absolute file path, asset path, URI or
 * manifest flag; equals, hashCode and toString all use the same four fields, so equal sources
 * always hash alike.
 */
package o;

import android.net.Uri;

import com.google.android.gms.common.internal.Objects;

public class ModelSource {
   public String absoluteFilePath;
   public String assetFilePath;
   private Uri uri;
   public boolean isManifestFile;

   @Override
   public boolean equals(Object other) {
      if (other == null) {
         return false;
      } else if (other == this) {
         return true;
      } else if (!(other instanceof ModelSource)) {
         return false;
      } else {
         ModelSource source = (ModelSource)other;
         // Objects.equal treats two null fields as equal, so two sources with every path and the
         // URI null and the same flag compare equal.
         return Objects.equal(this.absoluteFilePath, source.absoluteFilePath) && Objects.equal(this.assetFilePath, source.assetFilePath) && Objects.equal(this.uri, source.uri) && this.isManifestFile == source.isManifestFile;
      }
   }

   @Override
   public int hashCode() {
      // The boolean is boxed into the array, and the field order matches equals so the hash stays
      // consistent with it.
      return Objects.hashCode(new Object[]{this.absoluteFilePath, this.assetFilePath, this.uri, this.isManifestFile});
   }

   @Override
   public String toString() {
      Objects.ToStringHelper toStringHelper = Objects.toStringHelper(this);
      toStringHelper.add("absoluteFilePath", this.absoluteFilePath);
      toStringHelper.add("assetFilePath", this.assetFilePath);
      toStringHelper.add("uri", this.uri);
      toStringHelper.add("isManifestFile", this.isManifestFile);
      return toStringHelper.toString();
   }
}
