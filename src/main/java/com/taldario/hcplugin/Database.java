/*
 * Records which player placed each block and which players used each container, in an SQLite file,
 * and looks both up by position or by player. connect opens the one shared connection and creates
 * the two tables, so it must run before any other method; close releases it. Writes go through
 * update, which logs and swallows SQL errors, while query returns an open ResultSet whose
 * statement closes with it.
 */
package com.taldario.hcplugin;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

// Block placers and container use, in an SQLite file in the plug-in's data folder.
public class Database {

    private final HCPlugin plugin;
    /**
     * Null until connect succeeds; every statement is prepared on it.
     */
    private Connection connection;

    public Database(HCPlugin plugin) {
        this.plugin = plugin;
    }

    public void connect() {
        try {
            // On failure the error is only logged, leaving connection as it was.
            connection = DriverManager.getConnection("jdbc:sqlite:" + new File(plugin.getDataFolder(), "data.db"));
            try (Statement statement = connection.createStatement()) {
                // One row per block position, and one per container and player.
                statement.executeUpdate("CREATE TABLE IF NOT EXISTS blocks (world TEXT, x INT, y INT, z INT, player TEXT,"
                        + " PRIMARY KEY (world, x, y, z))");
                // With player in this key, addContainerInteraction's INSERT OR IGNORE keeps one
                // row per container and player and drops repeats without error.
                statement.executeUpdate("CREATE TABLE IF NOT EXISTS containers (world TEXT, x INT, y INT, z INT, player TEXT,"
                        + " PRIMARY KEY (world, x, y, z, player))");
            }
        } catch (SQLException e) {
            warn(e);
        }
    }

    public void close() {
        try {
            // The null check lets close run after a failed or missing connect.
            if (connection != null) connection.close();
        } catch (SQLException e) {
            warn(e);
        }
    }

    public void addBlock(String world, int x, int y, int z, String player) {
        // A later placement at the same spot overwrites the owner: Alex then Steve at one position
        // leaves Steve.
        update("INSERT OR REPLACE INTO blocks VALUES (?, ?, ?, ?, ?)", world, x, y, z, player);
    }

    public void deleteBlock(String world, int x, int y, int z) {
        update("DELETE FROM blocks WHERE world = ? AND x = ? AND y = ? AND z = ?", world, x, y, z);
    }

    public String getBlockOwner(String world, int x, int y, int z) {
        try (ResultSet rs = query("SELECT player FROM blocks WHERE world = ? AND x = ? AND y = ? AND z = ?", world, x, y, z)) {
            // Null both when no row exists and after a logged SQL error, so callers cannot tell
            // the two apart.
            return rs.next() ? rs.getString("player") : null;
        } catch (SQLException e) {
            warn(e);
            return null;
        }
    }

    public void addContainerInteraction(String world, int x, int y, int z, String player) {
        update("INSERT OR IGNORE INTO containers VALUES (?, ?, ?, ?, ?)", world, x, y, z, player);
    }

    /**
     * The caller must close the set, which also closes its statement; errors are thrown here, not
     * logged.
     */
    public ResultSet getContainersForPlayer(String player) throws SQLException {
        return query("SELECT world, x, y, z FROM containers WHERE player = ?", player);
    }

    public ResultSet getBlocksForPlayer(String player) throws SQLException {
        return query("SELECT world, x, y, z FROM blocks WHERE player = ?", player);
    }

    public void deleteBlocksForPlayer(String player) {
        update("DELETE FROM blocks WHERE player = ?", player);
    }

    // Closing the returned ResultSet also closes its statement.
    private ResultSet query(String sql, Object... values) throws SQLException {
        PreparedStatement statement = prepare(sql, values);
        // No try-with-resources closes this statement, so this is what releases it once the caller
        // closes the set.
        statement.closeOnCompletion();
        return statement.executeQuery();
    }

    private void update(String sql, Object... values) {
        try (PreparedStatement statement = prepare(sql, values)) {
            statement.executeUpdate();
        } catch (SQLException e) {
            warn(e);
        }
    }

    private PreparedStatement prepare(String sql, Object... values) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        // JDBC parameters count from 1, so values[0] binds the first placeholder; values must
        // follow the placeholders' order.
        for (int i = 0; i < values.length; i++) statement.setObject(i + 1, values[i]);
        return statement;
    }

    private void warn(SQLException e) {
        plugin.getLogger().warning("Database error: " + e.getMessage());
    }
}
