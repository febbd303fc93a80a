package shopserver;

/**
 * Stand-in shop server: the endpoints of one area of the app.
 */
class UserApi {

	static void routes() {
	}
}
