/**
 * Empty public class with no fields, methods or behavior of its own.
 */
public class item_list_withdraw {}
