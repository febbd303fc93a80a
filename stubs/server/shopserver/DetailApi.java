package shopserver;

/**
 * Stand-in shop server: the endpoints of one area of the app.
 */
class DetailApi {

	static void routes() {
	}
}
