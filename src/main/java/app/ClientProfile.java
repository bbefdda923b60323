/*
 * Exposes a profile's values as three abstract groups (settings, identity and capabilities), each
 * reached through its own getter on the outer class. Subclasses supply every value. The shown code
 * holds no state and needs no order of calls.
 */
package app;

public abstract class ClientProfile {
   public abstract ClientProfile.Settings getSettings();
   
   public abstract ClientProfile.Identity getIdentity();
   
   public abstract ClientProfile.Capabilities getCapabilities();
   
   public abstract static class Capabilities {
      public abstract String getMode();
      
      public abstract long getSize();
      
      public abstract int getLevel();
      
      public abstract long getTimestamp();
      
      public abstract String getLabel();
      
      public abstract boolean isEnabled();
      
      public abstract int getPriority();
      
      public abstract String getTag();
      
      public abstract int getMaxCount();
   }
   
   public abstract static class Identity {
      public abstract String getDescription();
      
      public abstract String getName();
      
      public abstract int getCode();
      
      public abstract String getPackageName();
      
      public abstract String getVersion();
      
      public abstract String getAuthor();
   }
   
   /**
    * Settings pair a key with a value and an active flag; nothing here constrains nullness or
    * format.
    */
   public abstract static class Settings {
      public abstract String getValue();
      
      public abstract String getKey();
      
      public abstract boolean isActive();
   }
}
