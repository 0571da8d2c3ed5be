/* Stand-in for the engine's six native libraries (wiskia, xml2, wiengine, wiengine_binding,
 * box2d, wisound): the build compiles this empty file into lib<name>.so for each name, so that
 * ddhActivity's System.loadLibrary calls find them. The engine's Java stand-in in stubs/ does the rest. */
