/*
 * Checks node rules on nodes built directly, plus one check that runs the app. Carousel positions
 * clamp to the limits set by the contents, the view size and the extension. Children stay sorted
 * by z, with equal z in insertion order and a re-set z placed after its new equals. The node list
 * inserts, removes and finds, and an update removes every action that finished. The corner
 * sprite's hit test and toLocal must agree with the matrix captured from a stub render device
 * while it draws.
 */
package com.valritor.tales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Rules under the library: carousel limits, z-order, the typed lists, hit-testing rotated nodes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class NodeRulesTest
{
	@Test
	public void carouselScrollStaysWithinItsLimits()
	{
		// Five tiles of 100 in a 300 tall column, extended by 50: positions -250 to 50.
		bb_carousel_Carousel column = new bb_carousel_Carousel().g_new(0, null, 100, 300, true);
		column.m_setScrollLimitExtension(50);
		for (int i = 0; i < 5; i++) column.m_addTile(node(100, 100));
		// Tiles are laid end to end, so tile 4 starts at 4 * 100 = 400.
		assertEquals(400, column.m_getTile(4).m_y(), 0);
		column.m_setScrollPosition(-1000);
		// Lower limit: 300 view - 500 content - 50 extension = -250; upper limit: 0 + 50 = 50.
		assertEquals(-250, column.m_getScrollPosition(), 0);
		column.m_setScrollPosition(1000);
		assertEquals(50, column.m_getScrollPosition(), 0);
		column.m_setScrollPosition(-20);
		assertEquals(-20, column.m_getScrollPosition(), 0);

		// Contents narrower than the carousel cannot move.
		bb_carousel_Carousel row = new bb_carousel_Carousel().g_new(0, null, 300, 100, false);
		row.m_addTile(node(100, 100));
		row.m_addTile(node(100, 100));
		row.m_setScrollPosition(-50);
		// Two tiles fill only 200 of the 300, so both limits are 0 and any position clamps to 0.
		assertEquals(0, row.m_getScrollPosition(), 0);
		row.m_setScrollPosition(50);
		assertEquals(0, row.m_getScrollPosition(), 0);
	}

	@Test
	public void childrenStaySortedByZ()
	{
		bb_node2d_Node2d parent = node(10, 10), a = node(1, 1), b = node(1, 1), c = node(1, 1), d = node(1, 1);
		parent.m_addChild2(a, 1);
		parent.m_addChild2(b, 0);
		parent.m_addChild2(c, 1);
		parent.m_addChild2(d, -1);
		// Equal z keeps insertion order: a before c at z 1, both after b at 0 and d at -1.
		assertChildren(parent, d, b, a, c);
		d.m_setZOrder(1);
		// A re-set z goes after the children that already have it, so d follows a and c.
		assertChildren(parent, b, a, c, d);
		c.m_setZOrder(-2);
		assertChildren(parent, c, b, a, d);
		parent.m_removeChild(b);
		assertChildren(parent, c, a, d);
	}

	@Test
	public void listsInsertRemoveAndFind()
	{
		bb_collections_ArrayList4 nodes = new bb_collections_ArrayList4().g_new();
		bb_node2d_Node2d[] n = new bb_node2d_Node2d[13];
		for (int i = 0; i < 12; i++) nodes.m_Add2(n[i] = node(1, 1));
		// Inserting at index 12, the current size, appends.
		nodes.m_Insert(12, n[12] = node(1, 1));
		nodes.m_Remove2(n[3]);
		nodes.m_RemoveAt(0);
		assertEquals(11, nodes.m_Size());
		// Removing n[3] and then index 0 (n[0]) leaves n1, n2, n4 to n12, so n[4] is at 2, n[11]
		// at 9 and n[12] at 10.
		assertSame(n[4], nodes.m_Get(2));
		assertSame(n[12], nodes.m_Get(10));
		assertEquals(-1, nodes.m_IndexOf(n[3]));
		assertEquals(9, nodes.m_IndexOf(n[11]));

		// A node's actions: a null action is neither found nor removed, and two actions ending in
		// the same frame both leave.
		bb_node2d_Node2d owner = node(1, 1);
		bb_timer_TimerAction longer = new bb_timer_TimerAction().g_new(1000, 0, null, false);
		owner.m_addAction(new bb_timer_TimerAction().g_new(10, 0, null, false));
		owner.m_addAction(new bb_timer_TimerAction().g_new(10, 0, null, false));
		owner.m_addAction(longer);
		assertFalse(owner.m_hasAction(null));
		owner.m_removeAction(null);
		// One 20 ms update finishes both 10 ms timers in the same frame; both leave, and only the
		// longer timer stays.
		owner.m_update(20);
		assertEquals(1, owner.f__actions.m_Size());
		assertTrue(owner.m_hasAction(longer));
	}

	@Test
	public void hitTestMatchesWhereTheRotatedCornerIsDrawn()
	{
		Host host = new Host();
		host.run(9000);
		bb_sprite_Sprite corner = ((bb_scene_library_LibraryScene)host.scene()).f_corner;
		float[] m = new float[6];
		gxtkGraphics screen = bb_graphics.bb_graphics_renderDevice;
		// Records the matrix of the corner's own image, the first thing it draws.
		bb_graphics.bb_graphics_renderDevice = new gxtkGraphics(1, 1) {
			boolean drawn;
			// Each SetMatrix before the first DrawSurface overwrites m, so m holds the matrix in
			// force when the first surface is drawn.
			void SetMatrix(float ix, float iy, float jx, float jy, float tx, float ty) { if (!drawn) System.arraycopy(new float[] {ix, iy, jx, jy, tx, ty}, 0, m, 0, 6); }
			void DrawSurface(gxtkSurface s, int sx, int sy, int sw, int sh, float x, float y, float w, float h) { drawn = true; }
		};
		// The stub device is in place only for this draw; the real device is put back right after.
		corner.m_draw();
		bb_graphics.bb_graphics_renderDevice = screen;
		int w = corner.f_image.m_Width(), h = corner.f_image.m_Height();
		// Image points (u,v) on screen: the centre, a point just inside the far corner, one just above.
		float[][] points = {{w * 0.5f, h * 0.5f, 1}, {w * 0.95f, h * 0.95f, 1}, {w * 0.5f, -h * 0.1f, 0}};
		for (float[] p : points) {
			// Applies the captured affine matrix: x = u*ix + v*jx + tx and y = u*iy + v*jy + ty.
			float x = p[0] * m[0] + p[1] * m[2] + m[4], y = p[0] * m[1] + p[1] * m[3] + m[5];
			assertEquals(p[2] == 1, corner.m_containsPoint(x, y));
			bb_geometry_Point local = corner.m_toLocal(x, y);
			// toLocal must undo the drawing transform, giving back the image point scaled from
			// image pixels to node size, within half a unit.
			assertEquals(p[0] * corner.m_width() / w, local.f_x, 0.5);
			assertEquals(p[1] * corner.m_height() / h, local.f_y, 0.5);
		}
	}

	private static bb_node2d_Node2d node(float w, float h)
	{
		bb_node2d_Node2d node = new bb_node2d_Node2d().g_new();
		node.m_setSize(w, h, true, true);
		return node;
	}

	private static void assertChildren(bb_node2d_Node2d parent, bb_node2d_Node2d... order)
	{
		assertEquals(order.length, parent.f_children.m_Size());
		for (int i = 0; i < order.length; i++) assertSame(order[i], parent.f_children.m_Get(i));
	}
}
