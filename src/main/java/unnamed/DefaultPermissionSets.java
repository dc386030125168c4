/*
 * Builds the default PermissionSetRegistry once, at class load, and fills five role slots with
 * fixed PermissionSets. Every set includes VIEW and EXPORT, and the sets shrink from the admin set
 * down to the customer-service set.
 */
package unnamed;

public abstract class DefaultPermissionSets {

    public static final PermissionSetRegistry DEFAULTS;

    static {
        PermissionSetRegistry permission = new PermissionSetRegistry(8, false);
        PermissionSet adminPermissionSet = new PermissionSet(new ClassProvider[]{CorePermissions.ADMIN, CorePermissions.VIEW, CorePermissions.EDIT, CorePermissions.CREATE, CorePermissions.DELETE, CorePermissions.EXPORT});
        permission.adminSet = adminPermissionSet;
        // Holds the admin set's six core permissions, with FULL_ACCESS added in front.
        PermissionSet rPOSSPermissionSet = new PermissionSet(new ClassProvider[]{CorePermissions.FULL_ACCESS, CorePermissions.ADMIN, CorePermissions.VIEW, CorePermissions.EDIT, CorePermissions.CREATE, CorePermissions.DELETE, CorePermissions.EXPORT});
        permission.rpossSet = rPOSSPermissionSet;
        // Unlike the admin set, this set leaves out EDIT and CREATE and adds the STORE and SUPPORT
        // permissions.
        PermissionSet storeManagerPermissionSet = new PermissionSet(new ClassProvider[]{StorePermissions.STORE, StorePermissions.SUPPORT, CorePermissions.VIEW, CorePermissions.DELETE, CorePermissions.EXPORT});
        permission.storeManagerSet = storeManagerPermissionSet;
        PermissionSet pOSPermissionSet = new PermissionSet(new ClassProvider[]{StorePermissions.STORE, StorePermissions.CHECKOUT, StorePermissions.SUPPORT, CorePermissions.VIEW, CorePermissions.EXPORT});
        permission.posSet = pOSPermissionSet;
        // The smallest set: SUPPORT plus the VIEW and EXPORT permissions that every set shares.
        PermissionSet customerServicePermissionSet = new PermissionSet(new ClassProvider[]{StorePermissions.SUPPORT, CorePermissions.VIEW, CorePermissions.EXPORT});
        permission.customerServiceSet = customerServicePermissionSet;
        // DEFAULTS is assigned last, and JVM class initialisation finishes before any other class
        // can read it, so readers see the fully filled registry.
        DEFAULTS = permission;
    }
}
