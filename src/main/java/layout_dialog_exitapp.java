/**
 * Empty public class with no fields, methods or behavior of its own.
 */
public class layout_dialog_exitapp {}
